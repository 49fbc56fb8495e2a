#!/usr/bin/env bash
# generate-sources step: puts the AARs' classes on the class path and runs aapt,
# which writes R (with the libraries' R classes) and the resource apk that Robolectric reads.
set -e
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$out/aar-x" "$out/generated-sources/r"
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=(); pkgs=()
for a in "$out"/aar/*.aar; do
    d="$out/aar-x/$(basename "$a" .aar)"
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out/classes"
    done
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$out/classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
    -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    ${extra:+--extra-packages "$extra"} -J "$out/generated-sources/r" -F "$out/resources.ap_"
# the committed Manifest.java is the app's own: drop aapt's copy
rm -f "$out/generated-sources/r/com/ralberia/app/Manifest.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.ralberia.app
EOT
