#!/usr/bin/env python3
"""Recomputes the held-out lists (held-out/<part>.txt) by compiling.

The build compiles every source file under src/main/java that no held-out list names.
This script finds which files compile: it compiles the candidates (Kotlin first, with the
Java sources in view, then javac with the Kotlin classes), leaves out each file that fails,
and repeats until the rest compiles.

  tools/held-out.py                 all parts, from scratch (a full compile; slow)
  tools/held-out.py --part app ...  only these parts' files (app: app and every app.* part),
                                    compiled against the classes of the last full build
                                    (--against DIR, default target/classes)
  --dry-run                         print what would change, write nothing
Each run writes target/held-out-errors.txt: every failing file with the compiler's messages.

Lists only shrink: a file of the first commit that compiled before and fails now is reported as
a regression (mend it), and is not added to a list; a file added since then that fails (waiting
for what it uses) is held out with the rest. held-out/twins.txt (the copy of a class that stands
twice and is not built), held-out/pieces.txt (A.N pieces) and held-out/stays-out.txt (files of
another version that stay out, README) are never recomputed.
"""
import argparse, os, re, subprocess, sys, shutil, tempfile, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
LISTS = os.path.join(ROOT, 'held-out')
PINNED = ('twins.txt', 'pieces.txt', 'stays-out.txt')
TARGET = os.path.join(ROOT, 'target')
KOTLIN_VERSION = '2.2.21'
LOMBOK_VERSION = '1.18.38'


def part_of(rel):
    p = rel.split('/')[:-1]
    if p[:3] == ['com', 'veldato', 'maiduidui']:
        return '.'.join(p[:4]) if len(p) > 3 else 'com.veldato.maiduidui'
    if p and p[0] in ('com', 'org', 'app') and len(p) > 1:
        return '.'.join(p[:2])
    return p[0] if p else 'root'


def read_list(path):
    if not os.path.exists(path):
        return set()
    return {l.strip() for l in open(path) if l.strip() and not l.startswith('#')}


def first_commit_sources():
    """The source files of the first commit (relative to src/main/java)."""
    root = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=ROOT, capture_output=True,
                          text=True).stdout.split()[-1]
    out = subprocess.run(['git', 'ls-tree', '-r', '--name-only', root, 'src/main/java'], cwd=ROOT,
                         capture_output=True, text=True).stdout.split('\n')
    return {os.path.relpath(p, 'src/main/java') for p in out if p}


def all_sources():
    out = set()
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                out.add(os.path.relpath(os.path.join(d, f), SRC))
    return out


def mvn(*args):
    subprocess.run(['mvn', '-q', *args], cwd=ROOT, check=True)


def classpath():
    """The dependency class path (jars), the AARs' classes and android-all."""
    cpf = os.path.join(TARGET, 'held-out-cp.txt')
    mvn('generate-sources', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpf,
        '-Dmdep.includeScope=compile')
    cp = open(cpf).read().strip().split(os.pathsep)
    aar = os.path.join(TARGET, 'aar')
    cp += [os.path.join(aar, a, 'classes.jar') for a in sorted(os.listdir(aar))
           if os.path.exists(os.path.join(aar, a, 'classes.jar'))]
    return [c for c in cp if c]


def kotlin_compiler_cp():
    d = os.path.join(TARGET, 'kotlinc')
    cpf = os.path.join(d, 'cp.txt')
    if not os.path.exists(cpf):
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>x</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies>'
                    '<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>'
                    '<version>%s</version></dependency>'
                    '<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-lombok-compiler-plugin-embeddable</artifactId>'
                    '<version>%s</version></dependency>'
                    '<dependency><groupId>org.projectlombok</groupId><artifactId>lombok</artifactId>'
                    '<version>%s</version></dependency></dependencies></project>' % (KOTLIN_VERSION, KOTLIN_VERSION, LOMBOK_VERSION))
        subprocess.run(['mvn', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:build-classpath',
                        '-Dmdep.outputFile=' + cpf], check=True)
    return open(cpf).read().strip()


def src_files(root):
    out = []
    if os.path.isdir(root):
        for d, _, fs in os.walk(root):
            out += [os.path.join(d, f) for f in fs if f.endswith(('.java', '.kt'))]
    return out


ERR_KT = re.compile(r'^(?:e: (?:file://)?)?([^:\s]+\.(?:kt|java)):\d+:\d+(?:: error:| )')
ERR_JAVA = re.compile(r'^([^:\s]+\.java):\d+: error:')
ERRORS = {}  # absolute path -> the compiler's first messages about it


def note(path, line):
    msgs = ERRORS.setdefault(path, [])
    if len(msgs) < 12:
        msgs.append(line)


def run(cmd):
    """Runs a compiler; retries when the machine killed it for memory."""
    for attempt in range(4):
        r = subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT)
        if r.returncode not in (-9, 137):
            return r
        print('[held-out] the compiler was killed (out of memory?); trying again in a minute', flush=True)
        time.sleep(60)
    return r


def compile_kotlin(kt, java, extra_src, cp, out):
    """Returns the set of absolute paths that the Kotlin compiler reports errors in."""
    if os.path.exists(out):
        shutil.rmtree(out)
    os.makedirs(out)
    kts = [f for f in kt] + [f for f in extra_src if f.endswith('.kt')]
    if not kts:
        return set()
    plugin = [j for j in kotlin_compiler_cp().split(os.pathsep) if 'kotlin-lombok-compiler-plugin' in j]
    args = ['-d', out, '-cp', os.pathsep.join(cp), '-jvm-target', '17', '-no-stdlib', '-no-reflect',
            '-nowarn', '-Xjvm-default=all-compatibility', '-Xnullability-annotations=@android.annotation:warn', '-module-name', 'maiduidui', '-Xplugin=' + plugin[0]]
    args += kts + list(java) + [f for f in extra_src if f.endswith('.java')]
    fd, argfile = tempfile.mkstemp(suffix='.args')
    with os.fdopen(fd, 'w') as f:
        f.write('\n'.join('"%s"' % a.replace('\\', '\\\\') for a in args))
    r = run(['java', '-Xmx6g', '-Xss16m', '-cp', kotlin_compiler_cp(),
             'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argfile])
    os.unlink(argfile)
    bad = set()
    for line in (r.stdout + r.stderr).splitlines():
        m = ERR_KT.match(line)
        if m:
            bad.add(os.path.realpath(os.path.join(ROOT, m.group(1))))
            note(os.path.realpath(os.path.join(ROOT, m.group(1))), line)
    if r.returncode != 0 and not bad:
        sys.exit('kotlinc failed without a file to blame:\n' + (r.stdout + r.stderr)[-4000:])
    return bad


def compile_java(java, extra_src, cp, out):
    if os.path.exists(out):
        shutil.rmtree(out)
    os.makedirs(out)
    srcs = list(java) + [f for f in extra_src if f.endswith('.java')]
    if not srcs:
        return set()
    lombok = [j for j in kotlin_compiler_cp().split(os.pathsep) if '/lombok-' in j]
    args = ['-d', out, '-cp', os.pathsep.join(cp), '-processorpath', lombok[0], '-nowarn', '-encoding', 'UTF-8',
            '--release', '17', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW'] + srcs
    fd, argfile = tempfile.mkstemp(suffix='.args')
    with os.fdopen(fd, 'w') as f:
        f.write('\n'.join('"%s"' % a.replace('\\', '\\\\') for a in args))
    r = run(['javac', '-J-Xmx6g', '-J-Xss16m', '@' + argfile])
    os.unlink(argfile)
    bad = set()
    lines = (r.stdout + r.stderr).splitlines()
    for i, line in enumerate(lines):
        m = ERR_JAVA.match(line)
        if m:
            bad.add(os.path.realpath(os.path.join(ROOT, m.group(1))))
            sym = [l.strip() for l in lines[i + 1:i + 5] if l.strip().startswith('symbol:')]
            note(os.path.realpath(os.path.join(ROOT, m.group(1))), line + ('  [' + sym[0] + ']' if sym else ''))
    if r.returncode != 0 and not bad:
        sys.exit('javac failed without a file to blame:\n' + (r.stdout + r.stderr)[-4000:])
    return bad


def fixpoint(cands, extra_src, cp, work, log):
    """Drops failing files from cands (relative paths) until the rest compiles."""
    cands = set(cands)
    extra_real = {os.path.realpath(f) for f in extra_src}
    while True:
        while True:
            kt = {os.path.join(SRC, c) for c in cands if c.endswith('.kt')}
            java = {os.path.join(SRC, c) for c in cands if c.endswith('.java')}
            bad = compile_kotlin(sorted(kt), sorted(java), extra_src, cp, os.path.join(work, 'kotlin'))
            if bad & extra_real:
                sys.exit('the stubs or generated sources fail to compile: %s' % sorted(bad & extra_real)[:20])
            badrel = {os.path.relpath(b, os.path.realpath(SRC)) for b in bad} & cands
            log('kotlin: %d candidates, %d fail' % (len(cands), len(badrel)))
            if not badrel:
                break
            cands -= badrel
        java = {os.path.join(SRC, c) for c in cands if c.endswith('.java')}
        bad = compile_java(sorted(java), extra_src, cp + [os.path.join(work, 'kotlin')], os.path.join(work, 'java'))
        if bad & extra_real:
            sys.exit('the stubs or generated sources fail to compile: %s' % sorted(bad & extra_real)[:20])
        badrel = {os.path.relpath(b, os.path.realpath(SRC)) for b in bad} & cands
        log('javac: %d candidates, %d fail' % (len(cands), len(badrel)))
        if not badrel:
            return cands
        cands -= badrel


def main():
    ap = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    ap.add_argument('--part', action='append', default=[])
    ap.add_argument('--against', default=os.path.join(TARGET, 'classes'))
    ap.add_argument('--dry-run', action='store_true')
    ap.add_argument('--init', action='store_true', help='write lists for all that fails (first run only)')
    a = ap.parse_args()
    log = lambda m: print('[held-out] ' + m, flush=True)

    lists = {f[:-4]: read_list(os.path.join(LISTS, f)) for f in os.listdir(LISTS)
             if f.endswith('.txt') and f not in PINNED} if os.path.isdir(LISTS) else {}
    pinned = set()
    for f in PINNED:
        pinned |= read_list(os.path.join(LISTS, f))
    held = set().union(*lists.values()) if lists else set()
    everything = all_sources() - pinned
    cp = classpath()
    stubs = src_files(os.path.join(ROOT, 'stubs'))
    rsrc = src_files(os.path.join(TARGET, 'generated-sources', 'r'))
    work = os.path.join(TARGET, 'held-out-work')

    if a.part:
        parts = {p for p in {part_of(f) for f in everything} | set(lists)
                 if any(p == q or p.startswith(q + '.') for q in a.part)}
        cands = {f for f in everything if part_of(f) in parts}
        extra = stubs + rsrc
        cp = [a.against] + cp
    else:
        parts = None
        cands = everything
        extra = stubs + rsrc
    ok = fixpoint(cands, extra, cp, work, log)
    failing = cands - ok
    with open(os.path.join(TARGET, 'held-out-errors.txt'), 'w') as fh:
        for f in sorted(failing):
            fh.write(f + '\n' + ''.join('    ' + m + '\n' for m in ERRORS.get(os.path.realpath(os.path.join(SRC, f)), [])))
    log('why each file fails (the errors of the round that left it out): target/held-out-errors.txt')
    first = first_commit_sources()
    regressions = sorted(f for f in failing if f not in held and f in first)
    new_out = sorted(f for f in failing if f not in held and f not in first)
    if new_out:
        log('%d files added since the first commit fail for now (held out with the rest):' % len(new_out))
        for f in new_out:
            print('  ' + f)
    now_in = sorted(f for f in cands & held if f in ok)
    if regressions and not a.init:
        log('REGRESSION: %d files that the build compiled fail now (mend them; they are not listed):' % len(regressions))
        for f in regressions:
            print('  ' + f)
    log('%d listed files compile now' % len(now_in))
    for f in now_in:
        print('  + ' + f)
    if a.dry_run:
        return
    new = {}
    for f in failing:
        if f in held or a.init or f not in first:
            new.setdefault(part_of(f), set()).add(f)
    os.makedirs(LISTS, exist_ok=True)
    touched = set(new) | ({p for p in lists if parts is None or p in parts})
    for p in sorted(touched):
        keep = new.get(p, set())
        if parts is not None:
            # files of other parts are not recomputed here
            keep |= {f for f in lists.get(p, set()) if f not in cands}
        path = os.path.join(LISTS, p + '.txt')
        if keep:
            with open(path, 'w') as fh:
                fh.write(''.join(f + '\n' for f in sorted(keep)))
        elif os.path.exists(path):
            os.unlink(path)
    sys.exit(1 if regressions and not a.init else 0)


if __name__ == '__main__':
    main()
