#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts: unpacks the AARs that copy-dependencies left in
# target/aars (their classes into target/classes, androidx.test's into target/test-classes), links the
# resources with Debian's aapt into target/resources.ap_ and the R classes, and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

resdirs=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" -x 'jni/*' 2>/dev/null
    out=$T/classes
    case "$name" in monitor-*|core-1.*-alpha*|runner-*) out=$T/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 'module-info.class' 2>/dev/null
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 takes neither aapt2's <id name=""/>, format= on android: attrs in a styleable, nor a
      # forward @id/ reference in a layout; android:lStar (API 31) is past Debian's framework (29),
      # so it stands as a local attr under the same R field name
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$")" != 0 ]; then
    packages+=("$pkg")
  fi
done

extra=$(printf '%s\n' com.seldatec.base "${packages[@]}" | sort -u | paste -sd:)
# resources unchanged since the last link: the R classes and the resource apk stand
stamp=$(find "${MANIFEST:-src/main/AndroidManifest.xml}" ${RES:-src/main/res} ${ASSETS:-src/main/assets} -type f | sort | xargs md5sum | md5sum)
if [ -f $T/classes/com/seldatec/supervpn/R.class ] && [ "$(cat $T/res.stamp 2>/dev/null)" = "$stamp" ]; then
  exit 0
fi
rm -rf $T/generated-sources/r/* $T/maven-status # new ids: javac, which inlines them, compiles all again
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "${MANIFEST:-src/main/AndroidManifest.xml}" -I "$FRAMEWORK" \
  -S ${RES:-src/main/res} "${resdirs[@]}" -A ${ASSETS:-src/main/assets} \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
# the R classes are compiled here, once, rather than parsed again by kotlinc and javac
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -J-Xmx2g -encoding UTF-8 -d $T/classes @$T/r-sources.txt

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.seldatec.supervpn
PROPS
echo "$stamp" > $T/res.stamp
