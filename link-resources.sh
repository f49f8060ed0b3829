#!/usr/bin/env bash
# Android resources for the build (run by Maven from the project root; $1 is Debian's framework-res.apk):
# each AAR, unpacked, gives its classes to target/classes and its res/ to one aapt link with the app's
# res, which writes R for com.szxgke.wxgqjj and every library package and the resource package that
# Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
framework=$1
out=target
mkdir -p "$out/classes" "$out/generated-sources/r"
res=()
packages=()
for file in "$out"/aar/*.aar; do
    aar=${file%.aar}
    if [ ! -d "$aar" ]; then
        mkdir "$aar"
        (cd "$aar" && jar xf "../$(basename "$file")")
        if [ -f "$aar/classes.jar" ]; then
            (cd "$out/classes" && jar xf "../../$aar/classes.jar")
        fi
    fi
    if [ -d "$aar/res" ]; then
        # aapt v1 rejects three forms that current AARs use: rewrite them in the unpacked copy
        find "$aar/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$aar/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res+=(-S "$aar/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -I "$framework" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A src/main/assets -J "$out/generated-sources/r" \
    --custom-package com.szxgke.wxgqjj --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$out/resources.ap_"
