#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven leaves AARs off the class paths, so this unpacks each
# AAR's classes into target/classes (target/test-classes for test-only AARs), then lets Debian's
# aapt build R (final ids) and the resources .ap_ that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
target=target
framework=/usr/share/android-framework-res/framework-res.apk

IFS=: read -r -a all < "$target/classpath-all.txt" || true
main=":$(cat "$target/classpath-main.txt"):"
res_args=()
packages=()
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

for file in "${all[@]}"; do
    [[ "$file" == *.aar ]] || continue
    name=$(basename "$file" .aar)
    dir="$target/aar/$(basename "$(dirname "$(dirname "$(dirname "$file")")")")-$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$file" -d "$dir"
    fi
    out="$target/test-classes"
    [[ "$main" == *":$file:"* ]] && out="$target/classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" || [ $? -eq 11 ]; fi
    done
    [ "$out" = "$target/classes" ] || continue
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res_args+=(-S "$dir/res"); fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -a -c -F "${package//.//}/R\$" > /dev/null; then
        packages+=("$package")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.lorbenia.itcvector
EOF
