#!/usr/bin/env bash
# Unzips each AAR: its classes (classes.jar, libs/*.jar) into target/classes, its res/ into target/aar/<name>/res with the
# three fixes Debian's aapt v1 needs; lists the res folders and the packages for the app's aapt run.
set -e
cd target
rm -rf aar && mkdir -p aar classes
: > aar-res.txt; : > aar-packages.txt
for f in aars/*.aar; do
  n=$(basename "$f" .aar); d=aar/$n
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'; done
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1 >> aar-packages.txt
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" \(name="android:\)#<attr \1#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    echo "$PWD/$d/res" >> aar-res.txt
  fi
done
printf %s "--extra-packages $(sort -u aar-packages.txt | paste -sd:) $(sed 's/^/-S /' aar-res.txt | paste -sd' ')" > aapt-args.txt
