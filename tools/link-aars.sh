#!/bin/sh
# Puts the classes of the AARs that Maven copied into target/aars on the class path (main ones into
# target/classes, test-only ones into target/test-classes), then links the app's and the libraries'
# resources with Debian's aapt into R classes and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res="" packages=""
for scope in main test; do
    [ $scope = main ] && out=$t/classes || out=$t/test-classes
    for aar in $t/aars/$scope/*.aar; do
        [ -f "$aar" ] || continue
        d=$t/aar/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d $out
        done
        if [ -d "$d/res" ]; then
            # aapt 1 reads ids only in the <item type="id"> form.
            find "$d/res" -path '*/values*' -name '*.xml' \
                -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
            res="$res -S $d/res"
        fi
        if [ -s "$d/R.txt" ]; then
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J $t/generated-sources/r -F $t/resources.ap_
