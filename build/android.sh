#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks the AARs onto the class path and makes R with Debian's aapt.
# Reads target/compile-classpath.txt and target/test-classpath.txt, written by maven-dependency-plugin.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aar
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1 = aar, $2 = classes folder
  local dir="$aars/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do # unzip says 11 when no META-INF was there to leave out
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$2" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; }
  done
  echo "$dir"
}

res_args=()
packages=()
compile_cp=$(cat $target/compile-classpath.txt)
IFS=: read -ra compile <<< "$compile_cp"
for entry in "${compile[@]}"; do
  [[ "$entry" == *.aar ]] || continue
  dir=$(unpack "$entry" "$target/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
IFS=: read -ra tests <<< "$(cat $target/test-classpath.txt)"
for entry in "${tests[@]}"; do
  [[ "$entry" == *.aar ]] || continue
  [[ ":$compile_cp:" == *":$entry:"* ]] || unpack "$entry" "$target/test-classes" > /dev/null
done

extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'ch.acra.acra' | sort -u | paste -sd:)
gen=$target/aapt-gen
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --custom-package de.quarovia.app -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -F "$target/resources.ap_"
# The project commits its own Manifest, BuildConfig and BR: only the R classes are taken.
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
(cd "$gen" && find . -name R.java | while read -r f; do
  mkdir -p "../generated-sources/r/$(dirname "$f")" && cp "$f" "../generated-sources/r/$f"; done)

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$target/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=de.quarovia.app
PROPS
