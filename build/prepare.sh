#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project's root. It
# - copies src/main/java, less the files listed in build/left-out.txt, to target/included-src;
# - unpacks the AARs that the dependency plugin copied: their classes onto the class path
#   (target/aar-classes, copied to target/classes; target/test-classes for the test ones), their res/ for aapt;
# - links src/main/res with the AARs' res/ through Debian's aapt into the R classes and target/resources.ap_;
# - writes the test_config.properties that points Robolectric at the manifest and resource APK.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/included-src && mkdir -p $T/included-src
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxF -f ../../../build/left-out.txt || true) > $T/included.txt
(cd src/main/java && xargs -a ../../../$T/included.txt cp --parents -t ../../../$T/included-src)

unpack() { # $1 dir of AARs, $2 where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
rm -rf $T/aar-classes
unpack $T/aars $T/aar-classes
unpack $T/test-aars $T/test-classes

res=(-S src/main/res) pkgs=()
for d in $T/aars/*/; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
G=$T/generated-sources
rm -rf $G/r $G/lib-r && mkdir -p $G/r $G/lib-r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I $FRAMEWORK \
  -J $G/lib-r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# the app's R is a source; the libraries' R are compiled here beside their classes (as sources
# they would hide their packages' classes from Kotlin)
mv $G/lib-r/cn $G/r/
javac -nowarn -d $T/aar-classes $(find $G/lib-r -name R.java) && rm -rf $G/lib-r
mkdir -p $T/classes && cp -r $T/aar-classes/. $T/classes/

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=cn.selrora.tracker
PROPS
