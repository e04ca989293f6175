#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class paths, res into aapt) and compiles the
# resources with Debian's aapt into R.java and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T="${1:-target}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-x"

jar_into() { # unzip a jar's classes; exit 11 means its META-INF exclude matched nothing
  unzip -qo "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
}
unpack() { # $1 = folder of AARs, $2 = classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    fi
    if [ -f "$d/classes.jar" ]; then
      jar_into "$d/classes.jar" "$2"
    fi
    if [ -d "$d/libs" ]; then
      for j in "$d"/libs/*.jar; do [ -e "$j" ] && jar_into "$j" "$2"; done
    fi
  done
}
unpack "$T/aar" "$T/classes"
unpack "$T/test-aar" "$T/test-classes"

res=(-S src/main/res)
pkgs=()
for d in "$T"/aar-x/*/; do
  case " $(ls "$T"/aar/ 2>/dev/null | sed 's/\.aar$//' | tr '\n' ' ') " in
    *" $(basename "$d") "*) ;;
    *) continue ;;
  esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

# the app's Manifest class (its permission names) ships as source in src/main/java: keep one copy
rm -f "$T/generated-sources/r/com/zenmetec/eMenu/Manifest.java"

base=$(pwd)
case "$T" in /*) apk="$T/resources.ap_" ;; *) apk="$base/$T/resources.ap_" ;; esac
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.zenmetec.eMenu
PROPS
