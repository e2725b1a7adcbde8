# Unpacks the AARs that Maven copied to target/aar: their classes join the class path (the
# test runner's own join the tests'), and aapt reads their resources with the app's, writing
# R for every package that has resources and the resources apk that Robolectric loads.
set -e
cd target
p= s=
for a in aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -q $a -d $d
  case $d in aar/monitor|aar/espresso-*) c=test-classes;; *) c=classes;; esac
  # Material's Snackbar and SnackbarManager are replaced by the ones in stubs/
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $c -x 'META-INF/*' '*/Snackbar.class' '*/Snackbar$*' '*/SnackbarManager*' 2>/dev/null
  [ -d $d/res ] || continue
  # aapt v1 reads no <id name>, no format on android: attributes and no new ids as "@id/
  find $d/res -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/; s/(<attr name="android:[^"]*") format="[^"]*"/\1/; s/"@id\//"@+id\//g' {} +
  s="$s -S $d/res"
  [ ! -s $d/R.txt ] || p=${p:+$p:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk -A ../src/main/assets \
  --custom-package englishtobanglatranslator.bangladictionary.bengalidictionaryoffline --extra-packages $p -S ../src/main/res $s
