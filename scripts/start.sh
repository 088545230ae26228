#!/usr/bin/env bash
# The start command: starts the card-server and resource-server replacements and then the app under Robolectric (see AppStart).
# Each screen the app reaches is saved in target/screens/ as a PNG and its visible texts are printed.
# Steps, separated by ";": tap:TEXT_OR_ID_NAME, tap:ID_NAME:N, type:TEXT, menu:ID_NAME, drawer, back, wait:MS,
# install:PACKAGE, stopResources.
# Example: bash scripts/start.sh "tap:navLanguage;back"
cd "$(dirname "$0")/.." || exit 1
exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="${1:-}"
