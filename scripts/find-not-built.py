#!/usr/bin/env python3
"""Recomputes not-built.txt: the source files under src/main/java that don't compile yet.

Starts from the files named on the command line (or from every file with --all), compiles with the build's own
Kotlin and Java steps (mvn -o), moves each file that an error names onto the list, together with the files that
import a class of it or name one of its classes from the same package, and repeats until both compilers pass.
Usage: python3 scripts/find-not-built.py [--all] [path ...]   (paths under src/main/java to try to bring in)
Files already off the list stay off it; the list only shrinks when this is run with the paths to try.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
LIST = os.path.join(ROOT, 'not-built.txt')
STAGE = os.path.join(ROOT, 'target/build-src')
ERR = re.compile(r'(?:file://)?' + re.escape(STAGE) + r'/([^:\s]+\.(?:kt|java))[:\[]')


def all_sources():
    out = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                out.append(os.path.relpath(os.path.join(d, f), SRC))
    return sorted(out)


def read_list():
    if not os.path.exists(LIST): return []
    return [l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')]


def write_list(files):
    head = '# Source files (paths under src/main/java) that the build skips for now: they do not compile yet. This list only shrinks.\n'
    open(LIST, 'w').write(head + ''.join(f + '\n' for f in sorted(files)))


def info(path):
    s = open(os.path.join(SRC, path), encoding='utf-8', errors='replace').read()
    m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
    pkg = m.group(1) if m else ''
    # top-level declarations only (they start a line): a nested class is reached through its outer class's name
    names = set(re.findall(r'^(?:[a-z]+\s+)*(?:class|interface|object|enum|record|typealias|@interface)\s+([A-Z]\w*)', s, re.M))
    names.add(os.path.basename(path).rsplit('.', 1)[0].split('.')[0])
    imports = set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', s, re.M))
    tokens = set(re.findall(r'\b[A-Z]\w*\b', s))
    return pkg, names, imports, tokens


def dependents(excluded, built, meta):
    """Files in built that use a class of an excluded file (by import, or by simple name in the same package)."""
    fq, local = set(), {}
    kept = set()   # a class that a built file declares too (another copy) still builds
    for f in built:
        pkg, names, _, _ = meta[f]
        kept.update(f'{pkg}.{n}' if pkg else n for n in names)
    for f in excluded:
        pkg, names, _, _ = meta[f]
        for n in names:
            if (f'{pkg}.{n}' if pkg else n) in kept:
                continue
            fq.add(f'{pkg}.{n}' if pkg else n)
            local.setdefault(pkg, set()).add(n)
    hit = set()
    for f in built:
        pkg, names, imports, tokens = meta[f]
        if any(i in fq or i.rsplit('.', 1)[0] in fq for i in imports):
            hit.add(f); continue
        imported = {i.rsplit('.', 1)[-1] for i in imports}
        if local.get(pkg, set()) & (tokens - names - imported):
            hit.add(f)
    return hit


def stage(built):
    subprocess.run(['rm', '-rf', STAGE], check=True)
    os.makedirs(STAGE)
    lst = os.path.join(ROOT, 'target/built-sources.txt')
    open(lst, 'w').write(''.join(f + '\n' for f in built))
    subprocess.run(f'tar -C "{SRC}" -cf - -T "{lst}" | tar -C "{STAGE}" -xf -', shell=True, check=True)


def run():
    # the whole compile phase, with android-prep skipped: stage() has laid the sources, the AARs and R.java are in place
    r = subprocess.run(['mvn', '-o', '-B', 'compile', '-Dexec.skip=true'], cwd=ROOT, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(os.path.join(ROOT, 'target/find-not-built.log'), 'a').write(log)
    bad = set()
    for line in log.splitlines():
        if 'ERROR' in line or 'error:' in line or line.startswith('e:'):
            m = ERR.search(line)
            if m: bad.add(m.group(1))
    return r.returncode == 0, bad


def main():
    args = sys.argv[1:]
    files = all_sources()
    listed = set(read_list()) & set(files)
    if '--all' in args:
        listed = set()
    else:
        listed -= set(a for a in args)
    meta = {f: info(f) for f in files}
    excluded = set(listed)
    open(os.path.join(ROOT, 'target/find-not-built.log'), 'w').close()
    for rnd in range(60):
        built = [f for f in files if f not in excluded]
        stage(built)
        ok, bad = run()
        if ok:
            break
        if not bad:
            sys.exit(f'the build failed without naming a file: see target/find-not-built.log')
        new = set(bad)
        while True:
            more = dependents(new, [f for f in built if f not in new], meta) - new
            if not more: break
            new |= more
        excluded |= new
        print(f'round {rnd}: errors in {len(bad)} files, {len(new)} left out with their users; {len(files) - len(excluded)} built', flush=True)
        write_list(excluded)
    write_list(excluded)
    print(f'done: {len(files) - len(excluded)} of {len(files)} files built, {len(excluded)} on not-built.txt')


main()
