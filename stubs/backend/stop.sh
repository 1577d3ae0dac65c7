#!/bin/bash
# Stops what start.sh started (by the process ids it recorded) and waits until they have exited.
cd "$(dirname "$0")"
for name in backend mosquitto; do
    if [ -f "target/$name.pid" ]; then
        pid="$(cat "target/$name.pid")"
        kill "$pid" 2>/dev/null
        for i in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
        rm -f "target/$name.pid"
    fi
done
