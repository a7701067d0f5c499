#!/usr/bin/env bash
# Does the Android part of the build that Maven cannot: unpacks the AARs that Maven resolved
# (their classes into target/classes, the test AARs' into target/test-aar-classes), links the
# app's and the libraries' resources with aapt (R classes and target/resources.ap_), and writes
# Robolectric's config. Run by exec-maven-plugin in generate-sources; $1 is the local Maven repository.
set -euo pipefail
repo=$1
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aars" "$t/generated-sources/r" "$t/test-aar-classes"
mkdir -p "$t/aars" "$t/classes" "$t/test-aar-classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res_dirs=()
packages=()
unpack() { # $1: file of AAR paths, $2: where their classes go
    [ -s "$1" ] || return 0
    { tr ':' '\n' <"$1"; echo; } | while IFS= read -r aar; do
        [ -n "$aar" ] || continue
        rel=${aar#"$repo"/}
        dir="$t/aars/$(dirname "$(dirname "$rel")")"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
        echo "$dir"
    done
}
mapfile -t main_dirs < <(unpack "$t/aars-main.txt" "$t/classes")
unpack "$t/aars-test.txt" "$t/test-aar-classes" >/dev/null

for dir in "${main_dirs[@]}"; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_dirs[@]}" \
    -J "$t/generated-sources/r" --extra-packages "$extra" \
    -F "$t/resources.ap_"

cat >"$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.raltevia.ptcl.smarteye
PROPS
