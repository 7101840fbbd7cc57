#!/usr/bin/env bash
# Unpacks the support AARs (their classes into the classes dir, where javac and surefire see them),
# then makes R (the app's and each AAR's package) and the resource package with Debian's aapt.
# Arguments: <dir of copied .aar files> <classes dir> <generated sources dir> <resource package>
set -euo pipefail
aars=$1; classes=$2; gen=$3; apk=$4
args=(); pkgs=()
mkdir -p "$classes" "$gen" "$(dirname "$apk")"
for f in "$aars"/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$f" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$apk" ${extra:+--extra-packages "$extra"}
