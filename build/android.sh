#!/usr/bin/env bash
# Android build steps Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to <build dir>/aar/<scope>/, puts their classes
# on the class path (<build dir>/classes, or test-classes for test scope), remaps the libraries built on
# the old support library to androidx names, then runs Debian's aapt for R and the resource apk that
# Robolectric loads, and writes Robolectric's test_config.properties.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
X=$T/aar-x
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
list=$(cd "$T/aar" && ls -R . | md5sum)
if [ "$(cat "$X/.stamp" 2>/dev/null)" != "$list" ]; then
  rm -rf "$X" "$T/classes" "$T/test-classes"
  mkdir -p "$X" "$T/classes" "$T/test-classes"
  for aar in "$T"/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")"); name=$(basename "$aar" .aar)
    d=$X/$scope/$name; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      case "$name" in
        rxbinding-*|expandablerecyclerview-*|picasso-*)
          java -cp "$T/tools/*" "$B/build/Remap.java" "$jar" "$jar.androidx"; jar=$jar.androidx;;
      esac
      unzip -qo "$jar" -d "$out"
    done
  done
  rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"
  echo "$list" > "$X/.stamp"
fi

res=(); pkgs=()
for d in "$X"/compile/* "$X"/runtime/*; do
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/res" ] || [ -f "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}" | tr ' ' ':')" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=garratra.modera.com.driver2
PROPS
