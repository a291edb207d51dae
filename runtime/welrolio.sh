#!/bin/bash
# usage: welrolio.sh start [data-dir]   starts the program (data-dir: where the XML files are kept,
#                                       default ~/welrolio-data); needs a display (DISPLAY)
#        welrolio.sh test               runs the test application on a new data dir; exit code 0 when all pass
E=$(cd "$(dirname "$0")" && pwd)/target/eclipse
export NO_AT_BRIDGE=1
launch() { # $1 configuration, $2 data dir
  java -jar "$E"/plugins/org.eclipse.equinox.launcher_1.6.0.jar -configuration "$E/$1" -data "$2" -consoleLog
}
case "$1" in
  start)
    data=${2:-$HOME/welrolio-data}
    while launch configuration "$data"; rc=$?; [ $rc = 23 ]; do :; done
    exit $rc;;
  test)
    data=$(mktemp -d)
    timeout 900 java -jar "$E"/plugins/org.eclipse.equinox.launcher_1.6.0.jar -configuration "$E/configuration-tests" -data "$data" -consoleLog; rc=$?
    rm -rf "$data"
    exit $rc;;
  *) echo "usage: $0 start [data-dir] | test" >&2; exit 2;;
esac
