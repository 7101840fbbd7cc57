#!/usr/bin/env bash
# Makes the stand-in server's TLS key (server.p12, SAN for every https host the app calls) and a
# trust store holding its certificate (trust.p12), once. Arguments: <dir> <store password>
set -euo pipefail
dir=$1; pass=$2
[ -f "$dir/trust.p12" ] && exit 0
mkdir -p "$dir"
san=dns:auth.service.example,dns:api.service.example,dns:api.ptk-portal.example,dns:api.edu-portal.example,dns:gateway.school-platform.example,dns:search.registry.example,dns:api.schoolportal.example,dns:search.schoolportal.example,dns:localhost
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub.example \
  -ext SAN=$san -storetype PKCS12 -keystore "$dir/server.p12" -storepass "$pass" -keypass "$pass"
keytool -exportcert -rfc -alias stub -keystore "$dir/server.p12" -storepass "$pass" -file "$dir/stub.crt"
keytool -importcert -noprompt -alias stub -file "$dir/stub.crt" -storetype PKCS12 \
  -keystore "$dir/trust.p12" -storepass "$pass"
