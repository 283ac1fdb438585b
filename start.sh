#!/usr/bin/env bash
# Starts the app here: builds it, starts the stand-in server, opens a screen under Robolectric,
# prints the texts on it and saves a PNG (target/screen.png unless --png says otherwise).
#   bash start.sh                                   the launcher, HomeActivity
#   bash start.sh .moduleWork.ui.MessageHistoryList2Activity --es inquiryID INQ1001 \
#        --es visitID VIS2001 --es visitName 王芳 --pref doctor_id DOC01
#   bash start.sh .moduleWork.ui.moduleUserGuide.ChangeGuideActivity --tap 2   taps the 2nd picture
set -euo pipefail
cd "$(dirname "$0")"
PORT="${STANDIN_PORT:-18080}"
mvn -B -q test-compile
exec java -Dfile.encoding=UTF-8 -Drobolectric.usePreinstrumentedJars=false \
    -Dstandin.port="$PORT" -Dlinquan.server.url="http://127.0.0.1:$PORT/" -Dsignet.server.url="http://127.0.0.1:$PORT/" \
    -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
    com.company.linquan.app.start.StartApp "$@"
