#!/usr/bin/env bash
# Builds the game and starts it in MicroEmulator's phone window (240x320; the mouse is the
# finger), with the score server stand-in on 127.0.0.1 as the game's HTTP proxy.
# Needs an X display (on a machine without one: Xvfb :1 & export DISPLAY=:1).
set -e
cd "$(dirname "$0")"
port=${SCORE_PORT:-8642}
mvn -q -DskipTests package dependency:build-classpath -DincludeScope=provided -Dmdep.outputFile=target/phone.classpath
java stubs/ScoreServer.java "$port" &
server=$!
trap 'kill $server' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" \
  -cp "target/classes:$(cat target/phone.classpath)" \
  org.microemu.app.Main --resizableDevice 240 320 --appclassloader system app.StartMidlet
