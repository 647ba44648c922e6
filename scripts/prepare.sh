#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR on the class path (main AARs into
# target/classes, test AARs into target/test-classes) and has Debian's aapt build R and the resource
# apk from src/main/res and the AARs' own resources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-res

unpack() { # aar, classes dir
    local tmp; tmp=$(mktemp -d)
    unzip -qo "$1" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]; fi
    done
    if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
        local pkg; pkg=$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        rm -rf "$t/aar-res/$pkg" && mv "$tmp/res" "$t/aar-res/$pkg"
    fi
    rm -rf "$tmp"
}

for aar in $t/aars/main/*.aar; do unpack "$aar" $t/classes; done
for aar in $t/aars/test/*.aar; do unpack "$aar" $t/test-classes; done

args=() pkgs=()
for dir in $t/aar-res/*; do args+=(-S "$dir"); pkgs+=("$(basename "$dir")"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_
