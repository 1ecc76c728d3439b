#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (listed in target/aars.txt): their classes and jars go into
# target/classes, where the compilers and the tests find them, and their res/ folders go to Debian's
# aapt. aapt writes R for the app, the library (com.helpers.mylib) and every AAR package, and the
# resources apk; test_config.properties tells Robolectric where the manifest and the apk are.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
gen=$target/generated-sources/r
rm -rf "$aars" "$gen"
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
packages=com.helpers.mylib
IFS=: read -ra files < "$target/aars.txt" || true
for aar in "${files[@]}"; do
  dir=$aars/$(basename "$aar" .aar)
  unzip -qqo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qqo "$dir/classes.jar" -d "$target/classes"; fi
  for jar in "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$target/classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 10 refuses two forms that newer AARs use: a format on a redefined android attr, and a
    # bare <id name="x"/>.
    for values in "$dir"/res/values*/*.xml; do
      [ -f "$values" ] || continue
      sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g;
        s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g;
        s/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' "$values"
    done
    res_args+=(-S "$dir/res")
    package=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$package" ]; then packages+=":$package"; fi
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" -S "$root/src/mylib/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$packages" \
  -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=vpn.heaven.racom.two
EOF
