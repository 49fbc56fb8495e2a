#!/usr/bin/env bash
# Installs the Debian packages the build needs (aapt and the framework resources it links against) when missing.
set -e
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
