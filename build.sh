set -e
which aapt || (apt-get update && apt-get install -y aapt)
mvn -q dependency:copy-dependencies
cd target
tar xzf $(npm pack -s @capacitor/android@6.2.2) --strip-components=4
m=../src/main
for a in dependency/*.aar; do
	unzip -qo $a -d ${a%.aar}
	unzip -qo ${a%.aar}/classes.jar -d classes
done
sed -i 's/<id /<item type="id" /' dependency/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -J . -M $m/AndroidManifest.xml $(printf ' -S %s' $m/res res dependency/*/res) -A $m/assets \
	-A assets -I dependency/android-all-*.jar -F app.apk --custom-package com.getcapacitor.android --extra-packages \
	$(grep -hoP 'package="\K[^"]+' dependency/*/AndroidManifest.xml | paste -sd:)
javac -d classes -cp "dependency/*:classes" $(find . -name '*.java')
mvn -f .. test
