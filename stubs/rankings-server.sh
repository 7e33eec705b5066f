#!/bin/sh
# Stand-in for the rankings server, which is not rebuilt here: serves each tour's JSON file
# (ATPSingles.json, ATPDoubles.json, WTASingles.json, WTADoubles.json) from a folder over HTTP
# on this machine, where the app's setting rankings_server_url points (http://localhost:8080/).
# Usage: sh stubs/rankings-server.sh [folder, default stubs/rankings] [port, default 8080]
exec python3 -m http.server "${2:-8080}" --bind localhost --directory "${1:-$(dirname "$0")/rankings}"
