#!/usr/bin/env bash
# Builds the stand-in of libJMEncryptBox (stubs/native) into target/native.
set -e
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p target/native
gcc -O2 -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" stubs/native/JMEncryptBox.c -o target/native/libJMEncryptBox.so
