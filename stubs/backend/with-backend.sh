#!/bin/bash
# Runs CMD... with the backend stand-in up: start, run, stop (unless it was already up), exit with CMD's status.
dir="$(dirname "$0")"
(exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && was_up=1
bash "$dir/start.sh" || exit 1
"$@"
status=$?
[ -n "$was_up" ] || bash "$dir/stop.sh"
exit $status
