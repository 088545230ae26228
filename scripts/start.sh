#!/usr/bin/env bash
# The start command: starts the card-server and resource-server replacements and then the app under Robolectric (see AppStart).
# Each screen the app reaches is saved in target/screens/ as a PNG and its visible texts are printed.
# Steps, separated by ";": tap:TEXT_OR_ID_NAME, tap:ID_NAME:N, type:TEXT, menu:ID_NAME_OR_POPUP_ITEM_TITLE, drawer, back, restart,
# wait:MS, files:DIR, card:UID (a card stand-in, UID in hex), remove (the card leaves the phone), tag:UID (a tag that is no card),
# push:JSON (a push message, the JSON object's entries as its extras), token:TEXT (a new push token),
# notification:TITLE (taps that posted notification); push and token print the notifications posted;
# install:PACKAGE, stopResources.
# Example: bash scripts/start.sh "card:04A1B2C3D4E580;tap:Movimientos"
# Example (the language spinner's dialog, then the dashboard in Basque):
#   bash scripts/start.sh "drawer;tap:navLanguage;tap:languageSpinner;tap:Euskara;drawer;tap:navHome;card:04A1B2C3D4E580"
# Example: bash scripts/start.sh 'push:{"message":{"title":"T","appMessage":"Hola"}};notification:T'
cd "$(dirname "$0")/.." || exit 1
exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="${1:-}"
