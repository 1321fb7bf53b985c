#!/usr/bin/env bash
# Run by the build (mvn): unpacks each AAR that Maven copied to target/aar, puts its classes
# in target/classes, and has Debian's aapt compile the app's resources with the AARs' into
# the R classes (target/generated-sources/r) and target/resources.ap_, which Robolectric loads.
set -e
cd target
mkdir -p classes generated-sources/r
resources=()
packages=
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -q -o "$jar" -d classes
        fi
    done
    if [ -d "$dir/res" ]; then
        # aapt rejects the short form <id name="x"/>
        find "$dir/res" -name "*.xml" -exec sed -i "s/<id name=/<item type=\"id\" name=/g" {} +
        resources+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J generated-sources/r -F resources.ap_
