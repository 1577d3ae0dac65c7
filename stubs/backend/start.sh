#!/bin/bash
# Starts the backend stand-in (HTTP :80, signaling WebSocket :8090) and Debian's mosquitto (:1883)
# in the background, building the backend first if needed; returns once all three answer.
set -e
cd "$(dirname "$0")"
up() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
mkdir -p target
if ! up 1883; then
    command -v mosquitto >/dev/null || { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mosquitto >/dev/null; }
    printf 'listener 1883\nallow_anonymous true\n' > target/mosquitto.conf
    setsid mosquitto -c target/mosquitto.conf > target/mosquitto.log 2>&1 < /dev/null &
    echo $! > target/mosquitto.pid
fi
if ! up 80 || ! up 8090; then
    if [ ! -f target/classes/backend/Backend.class ] || [ -n "$(find src pom.xml -newer target/classes/backend/Backend.class)" ]; then
        mvn -q -B -Dstyle.color=never compile
    fi
    setsid java -cp "target/classes:target/lib/*" backend.Backend config.json > target/backend.log 2>&1 < /dev/null &
    echo $! > target/backend.pid
fi
for i in $(seq 1 300); do
    if up 80 && up 8090 && up 1883; then exit 0; fi
    sleep 0.2
done
echo "backend did not start; see stubs/backend/target/*.log" >&2
exit 1
