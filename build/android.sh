#!/usr/bin/env bash
# Android part of the build (no Gradle): unpacks the AARs into the class path, makes R with Debian's
# aapt from the app's and the libraries' resources, and tells Robolectric where the manifest and
# the resource table are.
set -e
t=target; mkdir -p $t/classes $t/generated-sources/r $t/aarx
res=(); pk=()
for a in $t/aar/*.aar; do
  d=$t/aarx/$(basename $a .aar); rm -rf $d; mkdir -p $d; (cd $d && jar xf ../../../$a)
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf ../aarx/$(basename $a .aar)/classes.jar)
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pk+=($p)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -F $t/resources.ap_
for a in $t/aar-test/*.aar; do (mkdir -p $t/test-classes && cd $t/test-classes && jar xf ../../$a classes.jar && jar xf classes.jar && rm classes.jar); done
mkdir -p $t/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.galvalio.bp\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
