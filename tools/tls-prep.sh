#!/bin/sh
# Makes the stand-in server's TLS files in $1 (default target/tls): server.p12 (self-signed, SANs of the API hosts),
# truststore.p12 holding its certificate, and a hosts file mapping those hosts to $2 (default 127.0.0.1). Passwords: changeit.
set -e
dir=${1:-target/tls}
ip=${2:-127.0.0.1}
hosts="server.example api-host.example forum-host.example app-server.example"
mkdir -p "$dir"
run() { out=$("$@" 2>&1) || { echo "$out" >&2; exit 1; }; }
if [ ! -f "$dir/server.p12" ] || [ ! -f "$dir/truststore.p12" ]; then
  rm -f "$dir/server.p12" "$dir/truststore.p12" "$dir/server.crt"
  run keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=server.example" \
    -ext "SAN=$(echo $hosts | sed 's/\([^ ]*\)/dns:\1/g; s/ /,/g')" \
    -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  run keytool -exportcert -rfc -alias standin -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.crt"
  run keytool -importcert -noprompt -alias standin -file "$dir/server.crt" -keystore "$dir/truststore.p12" -storetype PKCS12 -storepass changeit
fi
printf '%s %s\n127.0.0.1 localhost %s\n::1 localhost\n' "$ip" "$hosts" "$(hostname)" > "$dir/hosts"
