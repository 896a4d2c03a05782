#!/usr/bin/env bash
# Lie les ressources de l'appli et des AAR avec aapt2 (paquet Debian aapt) contre framework-res.apk,
# génère les classes R des bibliothèques, déballe les classes des AAR et écrit la configuration
# que Robolectric lit. Lancé par Maven (exec-maven-plugin) avant la compilation.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res" "$T/gen"
mkdir -p "$T/aar" "$T/res" "$T/gen" "$T/classes" "$T/test-classes/com/android/tools"

# Déballe un AAR et ses classes dans le dossier de classes donné
unpack() {
    local dir="$T/aar/$(basename "$1" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$1")
    if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$dir/classes.jar"); fi
}

libs=()
packages=()
for aar in "$T"/aars/main/*.aar; do
    unpack "$aar" "$T/classes"
    dir="$T/aar/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$T/res/$(basename "$dir").zip"
        libs+=("$T/res/$(basename "$dir").zip")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$T"/aars/test/*.aar; do
    unpack "$aar" "$T/test-classes"
done

aapt2 compile --dir src/main/res -o "$T/res/app.zip"
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay --java "$T/gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    "${libs[@]}" -R "$T/res/app.zip"
# Seul le R.java versionné de l'appli est compilé
rm "$T/gen/net/aldeto/predicard/R.java"
javac -nowarn -d "$T/classes" $(find "$T/gen" -name R.java)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=net.aldeto.predicard
PROPS
