#!/usr/bin/env python3
"""Developer tool beside the build (Maven does not run it). Run from the project's root AFTER `mvn -q -B generate-sources`.
Compiles (Kotlin, then javac) src/main/java less build/left-out.txt, plus target/generated-sources/r and stubs/,
exactly like the Maven build, and prints the errors. Modes:
  compile-loop.py            just compile once and print errors (log in target/loop/{kotlin,javac}.log)
  compile-loop.py --all      whole-tree view (all files but the README's permanent exclusions, plus build/pending);
                             sets failing Kotlin files aside, runs javac once, writes target/loop/all-report.txt
  compile-loop.py --exclude  repeat, ADDING every file with errors to build/left-out.txt, until all compiles.
                             Use --exclude only at the end of a piece of work, and check the diff of the list:
                             the list must only shrink against the main branch overall.
"""
import os, re, subprocess, sys, shutil, glob
ROOT=os.getcwd(); T=os.path.join(ROOT,'target','loop'); os.makedirs(T,exist_ok=True)
exclude='--exclude' in sys.argv
ALL='--all' in sys.argv  # whole-tree view: everything but the README's permanent exclusions, plus build/pending; touches nothing
PERMANENT={  # the files README names as staying out for good
 'ua/a_2.kt','collections/IntMapping.kt','app/text/StringSearchKt.java','app/dispatch/ParallelismDispatcher.kt',
 'viewmodel/init/InitializerFactory.kt','viewmodel/init/InitializerBuilder.kt','app/menu/MenuWrapperCache.java',
 'app/rx/disposable/CompositeDisposable.java','app/rx/disposable/Disposables.java','app/sign/Signer.java'}
def sh(c): return subprocess.run(c,shell=True,capture_output=True,text=True).stdout
cpfile=os.path.join(T,'cp.txt')
if not os.path.exists(cpfile) or os.path.getmtime(cpfile)<os.path.getmtime('pom.xml'):
    subprocess.run(['mvn','-q','-B','dependency:build-classpath','-Dmdep.outputFile='+cpfile,'-DincludeScope=compile'],capture_output=True)
CP=':'.join([p for p in open(cpfile).read().strip().split(':') if not p.endswith('.aar')]+[ROOT+'/target/aar-classes'])
KC=ROOT+'/target/kotlinc/*'
left=set(l.strip() for l in open('build/left-out.txt') if l.strip())
if ALL: left=set(PERMANENT)
ktskip=set()
allf=sorted(sh("cd src/main/java && find . -type f | sed 's|^./||'").split())
def rel(p):
    p=p.replace('file://','')
    for pre in (T+'/src/', 'target/loop/src/'):
        if p.startswith(pre): return p[len(pre):]
    return None
def cls2file(fq):
    parts=fq.split('.')
    for i in range(len(parts),0,-1):
        base='/'.join(parts[:i])
        for ext in ('.java','.kt'):
            if base+ext in allf and base+ext not in left: return base+ext
    for f in sh("grep -rlE '(class|interface|object) %s\\b' src/main/java"%parts[-1]).split():
        x=f[len('src/main/java/'):]
        if x not in left: return x
it=0
while True:
    it+=1
    shutil.rmtree(T+'/src',ignore_errors=True); os.makedirs(T+'/src')
    inc=[f for f in allf if f not in left and f not in ktskip]
    for f in inc:
        os.makedirs(os.path.dirname(T+'/src/'+f),exist_ok=True); shutil.copy('src/main/java/'+f,T+'/src/'+f)
    roots=[T+'/src','target/generated-sources/r']+sorted(glob.glob('stubs/*/'))
    if ALL and os.path.isdir('build/pending'):
        shutil.copytree('build/pending',T+'/src',dirs_exist_ok=True)
        for f in ktskip:
            if os.path.exists(T+'/src/'+f): os.remove(T+'/src/'+f)
    bad=set()
    shutil.rmtree(T+'/kout',ignore_errors=True)
    r=subprocess.run(['java','-Xmx4g','-cp',KC,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-jvm-target','17',
        '-Xplugin=target/kotlinc/kotlin-parcelize-compiler.jar','-cp',CP,'-d',T+'/kout']+roots,capture_output=True,text=True)
    out=r.stderr+r.stdout; open(T+'/kotlin.log','w').write(out)
    for m in re.finditer(r'^(\S+?\.kt):\d+:\d+: error',out,re.M):
        x=rel(m.group(1)); bad.add(x or m.group(1))
    for m in re.finditer(r'^    class (\S+), unresolved supertypes',out,re.M):
        x=cls2file(m.group(1)); bad.add(x or 'CLASS:'+m.group(1))
    if r.returncode!=0 and not bad: bad.add('KOTLIN-FAILED')
    if ALL and bad and 'KOTLIN-FAILED' not in bad:
        ktskip|=bad; print(f'round {it}: {len(bad)} Kotlin files with errors set aside (see kotlin-{it}.log)', flush=True)
        shutil.copy(T+'/kotlin.log',T+f'/kotlin-{it}.log'); continue
    if not bad:
        javas=sh("find %s -name '*.java'"%' '.join(roots)).split()
        shutil.rmtree(T+'/jout',ignore_errors=True)
        r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-proc:none','--release','17','-encoding','UTF-8','-cp',CP+':'+T+'/kout','-d',T+'/jout']+javas,capture_output=True,text=True)
        out=r.stderr+r.stdout; open(T+'/javac.log','w').write(out)
        for m in re.finditer(r'^(\S+?\.java):\d+: error:',out,re.M):
            x=rel(m.group(1)); bad.add(x or m.group(1))
        if r.returncode!=0 and not bad: bad.add('JAVAC-FAILED')
    print(f'round {it}: {len(bad)} files with errors', flush=True)
    if ALL:
        import collections
        cnt=collections.Counter(rel(m.group(1)) or m.group(1) for m in re.finditer(r'^(\S+?\.java):\d+: error:',out,re.M))
        open(T+'/all-report.txt','w').write(''.join(f'{n}\t{f}\n' for f,n in cnt.most_common())+''.join(f'KT\t{f}\n' for f in sorted(ktskip)))
        print('per-file javac error counts and set-aside Kotlin files:', T+'/all-report.txt; javac log:', T+'/javac.log'); sys.exit(0)
    if not bad: print('ALL COMPILES; included', len(allf)-len(left), 'left out', len(left)); break
    outside=[b for b in bad if b not in allf]
    if not exclude or outside:
        print('files with errors:'); print('\n'.join(sorted(bad)[:300]))
        print('logs:', T+'/kotlin.log', T+'/javac.log'); sys.exit(1)
    left|=bad
    open('build/left-out.txt','w').write(''.join(f+'\n' for f in sorted(left)))
