#!/bin/bash
# Builds the app's resources with Debian's aapt (v1): unpacks the AARs that Maven copied to
# target/aars, rewrites on copies what aapt v1 rejects in resources written for aapt2, packs
# src/main/res, the AARs' res and src/main/assets into target/resources.ap_, writes R.java for
# the app and for each library, and unpacks the libraries' classes into target/classes.
# Usage: build-res.sh <project dir> <build dir>
set -euo pipefail
BASE=$1
OUT=$2
WORK=$OUT/res-work
GEN=$OUT/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

stamp=$( (cd "$BASE" && find src/main/res src/main/assets src/main/AndroidManifest.xml tools -type f \
  -exec sha1sum {} + | sort; ls "$OUT/aars") | sha1sum)
if [ -f "$WORK/stamp" ] && [ "$(cat "$WORK/stamp")" = "$stamp" ] && [ -f "$OUT/resources.ap_" ] \
  && [ -d "$OUT/classes/androidx" ]; then
  exit 0
fi
rm -rf "$WORK" "$GEN"
mkdir -p "$WORK/aar" "$GEN" "$OUT/classes"

for aar in "$OUT"/aars/*.aar; do
  unzip -q -o "$aar" -d "$WORK/aar/$(basename "$aar" .aar)"
done
cp -r "$BASE/src/main/res" "$WORK/app-res"
# Debian's framework is API 29: drop the AARs' API 30+ resources.
rm -rf "$WORK"/aar/*/res/*-v3[0-9]*

# material's <macro> values, replaced by their value everywhere.
macros=$(cat "$WORK"/aar/*/res/values/values.xml 2>/dev/null \
  | perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g')
export MACROS="$macros"
for dir in "$WORK/app-res" "$WORK"/aar/*/res; do
  [ -d "$dir" ] || continue
  find "$dir" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<id name="([^"]+)"\s*><\/id>/<item type="id" name="$1"\/>/g;
    s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
    s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g;
    s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
    s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;'
  find "$dir" -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
    BEGIN { %m = map { split /\t/ } split /\n/, $ENV{MACROS} }
    s/\@macro\/([A-Za-z0-9_]+)/$m{$1}/g;'
  find "$dir" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
done

# android:lStar (API 31), which the AARs' base resources use, from a one-attribute package.
mkdir -p "$WORK/lstar/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
  > "$WORK/lstar/AndroidManifest.xml"
cat > "$WORK/lstar/res/values/attrs.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$WORK/lstar/AndroidManifest.xml" -S "$WORK/lstar/res" -F "$WORK/lstar.apk"

libres=()
for dir in "$WORK"/aar/*/res; do
  [ -d "$dir" ] && libres+=(-S "$dir")
done
mkdir -p "$WORK/symbols"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" -I "$WORK/lstar.apk" -S "$WORK/app-res" "${libres[@]}" \
  -A "$BASE/src/main/assets" -J "$GEN" --output-text-symbols "$WORK/symbols" \
  -F "$OUT/resources.ap_"

# Each library's R class: the fields its R.txt lists, with the ids aapt just gave them.
for lib in "$WORK"/aar/*; do
  [ -s "$lib/R.txt" ] || continue
  pkg=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$lib/AndroidManifest.xml")
  mkdir -p "$GEN/${pkg//.//}"
  perl -e '
    my ($pkg, $lib, $app) = @ARGV;
    my %val;
    open my $a, "<", $app or die; while (<$a>) { chomp; my ($t, $ty, $n, $v) = split / /, $_, 4; $val{"$ty $n"} = $v; }
    my %types;
    open my $l, "<", $lib or die;
    while (<$l>) {
      chomp; my ($t, $ty, $n) = split / /, $_, 4;
      my $v = $val{"$ty $n"} // ($t eq "int" ? "0" : "{ }");
      push @{$types{$ty}}, "    public static $t $n = $v;\n";
    }
    print "package $pkg;\n\npublic final class R {\n";
    for my $ty (sort keys %types) { print "  public static final class $ty {\n", @{$types{$ty}}, "  }\n"; }
    print "}\n";' "$pkg" "$lib/R.txt" "$WORK/symbols/R.txt" > "$GEN/${pkg//.//}/R.java"
done

# The libraries' classes, with their META-INF/*.kotlin_module files.
for lib in "$WORK"/aar/*; do
  for jar in "$lib/classes.jar" "$lib"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$OUT/classes" -x 'META-INF/MANIFEST.MF'
  done
done
echo "$stamp" > "$WORK/stamp"
