#!/bin/sh
# Starts the SQL Server stand-in (H2 in MODE=MSSQLServer, see stubs/java/standin/SqlServerStandIn.java)
# on 127.0.0.1, in the foreground, with a fresh seed from stubs/sql/plus.sql and plus_img.sql.
#
#   stubs/start-server.sh [port [banco [user [password]]]]     defaults: 1433 plus sa plus123
#
# Point the app's connection at IP 127.0.0.1, the port, the banco and the user/password.
# Ctrl-C stops it. Needs a JDK and com.h2database:h2:2.3.232 (taken from ~/.m2, or fetched with mvn).
set -eu

ROOT=$(cd "$(dirname "$0")/.." && pwd)
H2_VERSION=2.3.232
REPO=${MAVEN_REPO:-$HOME/.m2/repository}
H2_JAR="$REPO/com/h2database/h2/$H2_VERSION/h2-$H2_VERSION.jar"

if [ ! -f "$H2_JAR" ]; then
    command -v mvn >/dev/null 2>&1 || { echo "missing $H2_JAR and no mvn to fetch it" >&2; exit 1; }
    mvn -q dependency:get -Dartifact=com.h2database:h2:$H2_VERSION
fi

# Only the two stub classes are compiled (no need for the whole Android build); they go to a
# fresh scratch folder outside the tree, so that several servers (other ports) can run at once.
CLASSES=$(mktemp -d "${TMPDIR:-/tmp}/plus-standin.XXXXXX")
javac -nowarn -cp "$H2_JAR" -d "$CLASSES" \
    "$ROOT/stubs/java/net/sourceforge/jtds/jdbc/Driver.java" \
    "$ROOT/stubs/java/standin/SqlServerStandIn.java"

[ $# -gt 0 ] || set -- 1433
exec java -Dh2.bindAddress=127.0.0.1 -Dstandin.sql.dir="$ROOT/stubs/sql" \
    -cp "$CLASSES:$H2_JAR" standin.SqlServerStandIn "$@"
