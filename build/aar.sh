#!/usr/bin/env bash
# Puts the AAR libraries on the class path and makes R and the resource package (.ap_).
# Maven copies the AARs to target/aar (compile scope) and target/test-aar (test scope); this
# script unpacks each one's classes.jar and libs/*.jar into target/classes (test ones into
# target/test-classes), then runs Debian's aapt over the app's resources and the AARs' own.
set -euo pipefail
target=${1:-target}
base=$(cd "$(dirname "$0")/.." && pwd)
work="$target/aar-unpacked"
gen="$target/generated-sources/r"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes"

unpack() { # $1 aar, $2 classes folder; prints the res folder and package when it has resources
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir="$work/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # exit 11: the jar holds only META-INF (support-v4), which is no error
    unzip -q -o "$jar" -x 'META-INF/*' -d "$out" 2> /dev/null || [ $? -eq 11 ]
  done
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    echo "$dir/res $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
}

res_args=(); packages=()
for aar in "$target"/aar/*.aar; do
  [ -f "$aar" ] || continue
  line=$(unpack "$aar" "$target/classes")
  if [ -n "$line" ]; then
    res_args+=(-S "${line% *}"); packages+=("${line#* }")
  fi
done
for aar in "$target"/test-aar/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$target/test-classes" > /dev/null
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/zhenghaoapp.ap_" --extra-packages "$extra"
