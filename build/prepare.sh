#!/usr/bin/env bash
# Prepares what Maven cannot: fetches the Android libraries (AARs) named in pom.xml,
# merges their classes into target/android-libs.jar, fixes their resources for Debian's
# aapt, generates the R classes and the resources apk, and builds the JNI stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T" target/generated-sources/r && mkdir -p "$T/aars" "$T/classes" "$T/res" target/generated-sources/r
mvn -B -q dependency:copy@android-aars -DoutputDirectory="$T/aars"

packages=()
resargs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "$T/x/$name"
  unzip -q -o "$aar" -d "$T/x/$name"
  [ -f "$T/x/$name/classes.jar" ] && unzip -q -o "$T/x/$name/classes.jar" -d "$T/classes"
  if [ -d "$T/x/$name/res" ] && [ -n "$(ls -A "$T/x/$name/res")" ]; then
    cp -r "$T/x/$name/res" "$T/res/$name"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/x/$name/AndroidManifest.xml" | head -1)")
    resargs+=(-S "$T/res/$name")
  fi
done
# aapt 1 rejects three forms that newer library resources use.
find "$T/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$T/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
(cd "$T/classes" && jar cf ../../android-libs.jar .)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -J target/generated-sources/r -F target/resources.ap_

# JNI stand-in of the native library "apprecords" (see stubs/README.md).
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o target/native/libapprecords.so stubs/native/apprecords.c
