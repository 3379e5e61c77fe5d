#!/bin/sh
# Rebuilds the seed databases in src/main/assets from the SQL beside this script:
#   empty.db  = branch.sql                       (schema only)
#   2015-1.db = branch.sql + seed.sql + 2015-1.sql
#   2015-2.db = branch.sql + seed.sql + 2015-2.sql
#   style.db  = style.sql
# Needs the sqlite3 command (Debian: apt-get install -y sqlite3).
set -e
cd "$(dirname "$0")"
out=..
command -v sqlite3 >/dev/null || { echo "make.sh: sqlite3 is missing (apt-get install -y sqlite3)" >&2; exit 1; }

build() { # build <db> <sql files...>
  db=$1; shift
  rm -f "$out/$db"
  cat "$@" | sqlite3 -bail "$out/$db"
  echo "$db: $(sqlite3 "$out/$db" "select count(*) from sqlite_master where type='table'") tables, $(wc -c < "$out/$db") bytes"
}

build empty.db branch.sql
build 2015-1.db branch.sql seed.sql 2015-1.sql
build 2015-2.db branch.sql seed.sql 2015-2.sql
build style.db style.sql

# general._makebasicfiles replaces a Style.db under 100000 bytes on every start.
[ "$(wc -c < "$out/style.db")" -ge 100000 ] || { echo "make.sh: style.db is under 100000 bytes" >&2; exit 1; }
