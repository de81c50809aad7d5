#!/usr/bin/env bash
# Called by Maven (pom.xml). "main": unpacks the app's AARs, puts their classes on the class path,
# patches copies of their resources for Debian's aapt 1 and runs aapt, which writes R.java and the
# resource package. "test": unpacks the test-only AARs and writes Robolectric's
# test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of AARs, $2 = where their classes go
    mkdir -p "$2" "$t/aar"
    for a in "$1"/*.aar; do
        [ -f "$a" ] || continue
        d=$t/aar/$(basename "$a" .aar)
        rm -rf "$d"; unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then
                unzip -qo "$j" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
            fi
        done
    done
}

if [ "${1:-main}" = test ]; then
    unpack "$t/aars/test" "$t/test-classes"
    mkdir -p "$t/test-classes/com/android/tools"
    cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/medical.ap_
android_custom_package=com.talrozo.medical
PROPS
    exit 0
fi

rm -rf "$t/aar" "$t/generated-sources/r"; mkdir -p "$t/aar"
mkdir -p "$t/generated-sources/r/com/talrozo/medical"
unpack "$t/aars/main" "$t/classes"
python3 "$base/build/jetify.py" "$t/classes/com/scwang"
res=(-S "$base/src/main/res")
pkgs=()
for d in "$t"/aar/*/; do
    d=${d%/}
    if [ -d "$d/res" ]; then
        rm -rf "$d"/res/values-v31 "$d"/res/color-v31
        find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
            s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
            s{(<attr\b[^>]*>)}{my $a = $1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; $a}ge;
            s/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(perl -0ne 's/<!--.*?-->//gs; print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")")
    fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res[@]}" "${assets[@]}" --custom-package com.talrozo.medical --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/medical.ap_"
