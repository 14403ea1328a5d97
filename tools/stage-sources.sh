#!/usr/bin/env bash
# Copies src/main/java into target/staged-src, leaving out the files named in kept-out.txt
# (paths under src/main/java, one a line; '#' starts a comment): the build compiles the copy.
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$BASE/target/staged-src
rm -rf "$OUT"; mkdir -p "$OUT"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$BASE/target/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/kept-out.txt" | grep -v '^$' | sort -u > "$BASE/target/kept-out.sorted" || true
comm -23 "$BASE/target/all-sources.txt" "$BASE/target/kept-out.sorted" > "$BASE/target/staged.txt"
tar -C "$BASE/src/main/java" -cf - -T "$BASE/target/staged.txt" | tar -C "$OUT" -xf -
echo "stage-sources: $(find "$OUT" -type f | wc -l) files staged, $(wc -l < "$BASE/target/kept-out.sorted") kept out"
