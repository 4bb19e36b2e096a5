#!/usr/bin/env bash
# android-prep.sh - run by Maven (exec-maven-plugin, phase generate-sources); see pom.xml.
#
#  1. explodes every AAR Maven resolved (lists written by dependency:build-classpath in 'initialize')
#  2. main AARs (compile/runtime scope): classes.jar + libs/*.jar -> target/classes
#        => on the classpath of kotlinc, javac, surefire and exec:exec
#     test-only AARs (Robolectric's androidx.test:monitor, espresso-idling-resource) -> target/test-classes
#  3. Debian's aapt (aapt1) compiles app res + every AAR's res/ (app first = highest priority)
#        -> target/android/resources.ap_   binary resources (arsc + compiled xml + manifest) for Robolectric
#        -> target/android/R.txt           all symbols with their final ids
#        -> target/generated-sources/r/<app package>/R.java
#  4. writes <libpackage>/R.java for every AAR with resources, from the AAR's R.txt + final ids
#  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
#
# Needs bash, unzip, perl, awk and: apt-get install aapt android-framework-res
set -euo pipefail

: "${BASEDIR:?BASEDIR not set}" "${OUT:?OUT not set}"
AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
A="$OUT/android"
GEN="$OUT/generated-sources/r"
CLASSES="$OUT/classes"
TESTCP="$OUT/test-classes"   # on surefire's and exec:exec's test classpath

command -v "$AAPT" >/dev/null 2>&1 || { echo "android-prep: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }
command -v unzip >/dev/null 2>&1 || { echo "android-prep: unzip not found (apt-get install unzip)" >&2; exit 1; }

# target/classes and target/test-classes are NOT wiped here (the compiler plugin owns them too);
# after removing an AAR from the pom run 'mvn clean'.
rm -rf "$A/aar" "$GEN" "$A/resources.ap_"
mkdir -p "$A/aar" "$TESTCP/com/android/tools" "$GEN" "$CLASSES"

# dependency:build-classpath writes one line, entries separated by ':'
read_list() { if [ -f "$1" ]; then tr ':' '\n' < "$1" | sed '/^[[:space:]]*$/d'; fi; }
mapfile -t MAIN_AARS < <(read_list "$A/aars-main.txt")
mapfile -t ALL_AARS < <(read_list "$A/aars-test.txt")

# explode AAR $1 into target/android/aar/<name>, unzip its classes into $2; prints the exploded dir
explode() {
  local aar="$1" dest="$2" d j
  d="$A/aar/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$dest"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  echo "$d"
}

# AARs are built with aapt2; rewrite the aapt2-only constructs aapt1 rejects (in our exploded copy):
#  - <id name="x"/>                              -> <item type="id" name="x"/>       (lifecycle, savedstate)
#  - <attr format="float" name="android:alpha"/> -> <attr name="android:alpha"/>     (constraintlayout)
#  - forward references "@id/x" to an id declared later with "@+id/x" -> "@+id/x"   (material layouts)
sanitize_res() {
  local res="$1"
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  '
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

res_args=()
lib_r=()
declare -A is_main=()
for aar in "${MAIN_AARS[@]}"; do
  is_main["$aar"]=1
  d="$(explode "$aar" "$CLASSES")"
  # the old support library (under material-dialogs and dexter) brings classes only: AndroidX has its resources
  if [[ "$aar" != */com/android/support/* ]] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sanitize_res "$d/res"
    res_args+=(-S "$d/res")
  fi
  # an R class is needed only for libraries that had resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
    if [ -n "$pkg" ]; then lib_r+=("$pkg=$d/R.txt"); fi
  fi
done
for aar in "${ALL_AARS[@]}"; do
  if [ -z "${is_main[$aar]:-}" ]; then explode "$aar" "$TESTCP" >/dev/null; fi
done

app_pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)"
# aapt1 takes one asset folder: the AARs' assets, then the app's (which win)
rm -rf "$A/assets"; mkdir -p "$A/assets"
for d in "$A"/aar/*/assets "$APP_ASSETS"; do
  if [ -d "$d" ]; then cp -r "$d"/. "$A/assets/"; fi
done
assets_args=(-A "$A/assets")

# aapt1: with several -S the FIRST wins; --auto-add-overlay adds what exists only in later ones.
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" \
  "${assets_args[@]}" \
  -J "$GEN" \
  --output-text-symbols "$A" \
  -F "$A/resources.ap_"

# Library R classes. An AAR's classes.jar has no R classes, only R.txt (the symbols its code uses,
# read with getstatic, so they must exist at compile AND run time with this app's final ids).
# Like AGP, generate <libpackage>.R from the library's R.txt with the ids aapt just assigned.
# (aapt --extra-packages p1:p2:... works too, but writes the FULL R (~2 MB of source) for every
# package: 25 packages here = 49 MB for javac, ~10 s more per build.)
gen_lib_r() { # $1=package $2=library R.txt
  local pkg="$1" dir
  dir="$GEN/${pkg//.//}"
  mkdir -p "$dir"
  awk -v pkg="$pkg" -v lib="$2" '
    FNR == NR {                                  # app R.txt: final ids
      if ($1 == "int[]") { arr[$3] = substr($0, index($0, "{")) } else { val[$2 " " $3] = $4 }
      next
    }
    {                                            # library R.txt: which symbols
      if ($1 == "int[]") {
        if ($3 in arr) body["styleable"] = body["styleable"] "    public static final int[] " $3 " = " arr[$3] ";\n"
        else { n++; if (n <= 3) miss = miss " styleable/" $3 }
      } else if (($2 " " $3) in val) {
        body[$2] = body[$2] "    public static final int " $3 " = " val[$2 " " $3] ";\n"
      } else { n++; if (n <= 3) miss = miss " " $2 "/" $3 }
    }
    END {
      # symbols the library was compiled against that the (newer) merged resources no longer have,
      # e.g. material 1.4.0 lists appcompat 1.1.0 drawables that appcompat 1.3.1 removed. Gradle drops
      # them the same way.
      if (n) print "android-prep: note: " pkg ": " n " symbols from its R.txt are not in the merged resources (skipped):" miss " ..." > "/dev/stderr"
      print "/* generated by tools/android-prep.sh from " lib " */"
      print "package " pkg ";"
      print "public final class R {"
      print "  private R() {}"
      for (t in body) { print "  public static final class " t " {"; printf "%s", body[t]; print "  }" }
      print "}"
    }' "$A/R.txt" "$2" > "$dir/R.java"
}
declare -A done_pkg=(["$app_pkg"]=1)
for entry in "${lib_r[@]}"; do
  pkg="${entry%%=*}"
  if [ -n "${done_pkg[$pkg]:-}" ]; then continue; fi
  done_pkg["$pkg"]=1
  gen_lib_r "$pkg" "${entry#*=}"
done

# Robolectric "build system API" (binary resources mode): manifest + compiled resources
cat > "$TESTCP/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$A/resources.ap_
android_custom_package=$app_pkg
PROPS

echo "android-prep: ${#MAIN_AARS[@]} main AARs, $(( ${#ALL_AARS[@]} - ${#MAIN_AARS[@]} )) test-only AARs, R for $app_pkg + $(( ${#done_pkg[@]} - 1 )) library packages"
