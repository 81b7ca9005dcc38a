#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and those of the unpacked AARs: one resource table,
# constant R classes for the app's packages and each AAR package, and the resource apk that
# Robolectric reads. The AARs' classes go into target/classes, where every compile and test finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars; mkdir -p $aars
for f in target/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
res=()
pkgs=com.hjq.demo:com.valmevik.cattaskcore
for d in "$aars"/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
rm -rf target/r-new
mkdir -p target/r-new target/generated-sources/r target/classes
aapt package -f -m --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  --extra-packages "$pkgs" -J target/r-new -F target/resources.ap_
# Only R files whose content changed are replaced, so an unchanged table recompiles nothing.
(cd target/r-new && find . -name '*.java') | while read -r f; do
  cmp -s "target/r-new/$f" "target/generated-sources/r/$f" || install -D -m 644 "target/r-new/$f" "target/generated-sources/r/$f"
done
for j in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qqo "$j" -d target/classes
done
exit 0
