#!/usr/bin/env bash
# Run by Maven (compile, before javac) with the compile class path as $1: compiles the Kotlin
# sources, with the Java sources in view (each stubs/<party>/ is a source root of its own: Kotlin
# finds Java classes by their package folders under a root), then puts their classes where javac
# and the tests find them.
# (Kotlin writes to a folder of its own: with target/classes, which holds the AARs' classes, as both
# class path and output, it fails to resolve nested library classes.)
set -euo pipefail
T=target
rm -rf $T/kotlin-classes
java -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -Xplugin=$T/kotlinc/kotlin-parcelize-compiler.jar -no-stdlib -no-reflect -nowarn -jvm-target 17 \
  -classpath "$1" -d $T/kotlin-classes $T/included-src $T/generated-sources/r $(ls -d stubs/*/ 2>/dev/null)
cp -r $T/kotlin-classes/. $T/classes/
