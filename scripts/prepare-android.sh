#!/bin/sh
# Unpacks the AAR dependencies that maven-dependency-plugin copied (classes into target/classes,
# res/ and the manifest's package for aapt), then has aapt write R and the resource APK.
set -e
T=$(pwd)/target
rm -rf "$T/aar"
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/test-libs"
RES=""
# com.example.xlib: the app's own library package, whose classes import its R
PKGS="com.example.xlib"
for aar in "$T"/aars/*.aar; do
    n=$(basename "$aar" .aar)
    d="$T/aar/$n"
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && unzip -q -o "$aar")
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$T/classes" && unzip -q -o "$jar" -x 'META-INF/*' 2>/dev/null || true)
    done
    [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && RES="$RES -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    case ":$PKGS:" in *":$pkg:"*) ;; *) PKGS="$PKGS:$pkg" ;; esac
done
for aar in "$T"/test-aars/*.aar; do
    unzip -p "$aar" classes.jar > "$T/test-libs/$(basename "$aar" .aar).jar"
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res $RES --extra-packages "${PKGS#:}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/app.ap_"
