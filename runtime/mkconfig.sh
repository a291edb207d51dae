#!/bin/bash
# usage: mkconfig.sh <eclipse-dir>
# Writes <eclipse-dir>/configuration/config.ini (the program: every bundle in plugins/ but the tests) and
# <eclipse-dir>/configuration-tests/config.ini (the same with the test plug-in and its application).
set -e
E=$1
TESTS=net.sourceforge.welrolio.tests
write() { # $1 configuration dir, $2 application, $3 "tests" to list the test plug-in
  local bundles="" j n bsn e
  for j in "$E"/plugins/*.jar; do
    n=$(basename "$j" .jar); bsn=${n%_*}
    case $bsn in
      org.eclipse.osgi|org.eclipse.equinox.launcher) continue;;
      $TESTS) [ "$3" = tests ] || continue; e=$bsn;;
      org.eclipse.equinox.common|org.apache.felix.scr|org.eclipse.equinox.event) e="$bsn@2:start";;
      org.eclipse.core.runtime) e="$bsn@start";;
      *) e=$bsn;;
    esac
    bundles="$bundles${bundles:+,\\
 }$e"
  done
  # a new configuration area: the registry cache of an earlier build would hide changed plugin.xml files
  rm -rf "${E:?}/$1"
  mkdir -p "$E/$1"
  cat > "$E/$1/config.ini" <<EOC
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
eclipse.application=$2
eclipse.consoleLog=true
osgi.clean=true
EOC
}
write configuration net.sourceforge.welrolio.core.ui.application
write configuration-tests $TESTS.application tests
