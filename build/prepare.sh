#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs (classes into target/classes, res for aapt),
# compiles the resources with Debian's aapt into target/resources.ap_ and R.java, and lays the
# source set target/build-src: src/main/java less the files that left-out.txt names.
# $1: comma-separated paths (relative to src/main/java) built although left out: a file, "dir" (its
#     own files), "dir/**" (the whole tree); "**/*" = everything.
set -euo pipefail
cd "$(dirname "$0")/.."
extra="${1:-}"
T=target
U=$T/aars/unpacked
mkdir -p "$U" "$T/classes" "$T/generated-sources/r"

# each build starts from the libraries' classes alone: no class of an earlier compile (a left-out
# file's, or a Dagger factory that kapt would take for its own) stays on the class path
rm -rf $T/classes $T/kotlin-classes && mkdir -p $T/classes
for aar in $T/aars/*.aar; do
  d=$U/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt v1 can't read these constructs of newer AARs
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( )?/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
done

# R for the app package, for each library with resources, and for the other R packages the code imports
app_pkgs="ui resources app ua.lanlefen.feature_internet_order scan ua.lanlefen.ralbevia imageviewer ua.lanlefen.feature_product jb com.google.firebase"
res_args=()
pkgs=$(echo $app_pkgs | tr ' ' '\n')
[ -d src/main/res ] && res_args+=(-S src/main/res)
for d in "$U"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=$'\n'$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
pkgs=$(echo "$pkgs" | grep -v '^ua.lanlefen.digitalassistant$' | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J $T/generated-sources/r \
  --extra-packages "$pkgs"

# the source set
python3 - "$extra" <<'PY'
import os, shutil, sys
extra = [e.strip().strip('/') for e in sys.argv[1].split(',') if e.strip()]
left = []
for line in open('left-out.txt', encoding='utf-8'):
    line = line.strip()
    if line and not line.startswith('#'):
        left.append(line.split()[0])
def named(path, entries):  # a file, a folder's own files ("dir"), a whole tree ("dir/**" or "dir/")
    return any(path == e or os.path.dirname(path) == e.rstrip('/')
               or (e.endswith(('/**', '/')) and path.startswith(e.rstrip('/*') + '/')) for e in entries)
src, dst = 'src/main/java', 'target/build-src'
shutil.rmtree(dst, ignore_errors=True)
n = 0
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if named(rel, left) and not ('**/*' in extra or named(rel, extra)):
            continue
        os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))
        n += 1
print('build-src: %d files' % n)
PY
