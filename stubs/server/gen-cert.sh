#!/bin/sh
# Regenerates stubs/hosts and the stand-in server's self-signed keystore + trust store (password changeit)
# from every host name the sources name. Run from anywhere; needs keytool.
set -e
cd "$(dirname "$0")/../.."
H=$(grep -rhoE 'https?://[A-Za-z0-9.-]+' src/main/java stubs/java 2>/dev/null | sed -E 's#https?://##' | sort -u)
{ echo "# Every host the app names, pointed at the stand-in server (-Djdk.net.hosts.file)"; echo "127.0.0.1 localhost" $H; } > stubs/hosts
SAN=$(for h in $H localhost; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
rm -f stubs/server/server.jks stubs/server/truststore.jks stubs/server/server.cer
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=edu.example" -ext "SAN=$SAN" \
  -keystore stubs/server/server.jks -storetype JKS -storepass changeit -keypass changeit
keytool -exportcert -alias server -keystore stubs/server/server.jks -storepass changeit -file stubs/server/server.cer
keytool -importcert -noprompt -alias stubserver -file stubs/server/server.cer -keystore stubs/server/truststore.jks -storetype JKS -storepass changeit
rm -f stubs/server/server.cer
