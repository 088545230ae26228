#!/usr/bin/env bash
# The start command: starts the card-server replacement and then the app under Robolectric (see AppStart).
# Each screen the app reaches is saved in target/screens/ as a PNG and its visible texts are printed.
# Steps, separated by ";": tap:TEXT_OR_ID_NAME, type:TEXT, menu:ID_NAME, drawer, back, wait:MS,
# push:JSON (a push message, the JSON object's entries as its extras), token:TEXT (a new push token),
# notification:TITLE (taps that posted notification); push and token print the notifications posted.
# Example: bash scripts/start.sh "tap:navLanguage;back"
# Example: bash scripts/start.sh 'tap:Cancelar;push:{"message":{"title":"T","appMessage":"Hola"}};notification:T'
cd "$(dirname "$0")/.." || exit 1
exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="${1:-}"
