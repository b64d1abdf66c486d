#!/bin/bash
# Unpacks the AARs into target/classes; aapt makes R and res.apk.
set -e
cd target; mkdir -p classes r; res=(); pkgs=()
for a in aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue
  find $d/res -name 'values*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  res+=(-S $d/res); pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}")
