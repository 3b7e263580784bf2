#!/bin/bash
# Lays out target/src: a link to every file of src/main/java except those that README.md lists
# under "Files left out" (lines "- `path` ..."). The compilers read target/src, so that list is
# the one list of files not yet in the build.
set -e
cd "$(dirname "$0")"
rm -rf target/src; mkdir -p target/src
sed -n '/^## Files left out/,/^## /p' README.md | sed -n 's/^- `\([^`]*\)`.*/\1/p' | sort -u > target/left-out.sorted
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > target/all-sources
comm -23 target/all-sources target/left-out.sorted | while read -r f; do
  mkdir -p "target/src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "target/src/$f"
done
