#!/usr/bin/env python3
"""Writes the placeholder game archives (src/main/assets/*.dat): no real art, one shaded
rectangle per image in its own colour, and short silent WAVs for the sound bank.

.dat format (big-endian): int count, then per entry: byte kind (0 PNG image, 1 sound),
int length, the bytes. Run from anywhere: python3 tools/make_assets.py
"""
import os, struct, zlib

D = (240, 200)  # an image the screens draw from: wider and taller than any region they cut
S = (16, 16)    # filler that only keeps the following indices in place


def sized(n, fill, sizes):
    return [sizes.get(i, fill) for i in range(n)]


# The indices and sizes follow BootForm, TitleForm and the draw calls of the screens.
IMAGES = {
    'load': [(34, 240), (140, 125)],
    'com': sized(90, S, {0: (64, 16), 1: (64, 16), 4: (32, 16), 88: D, 89: D}),
    'comtouch': sized(62, S, {61: D}),
    'bill': [D] * 14,
    'butai_edu': [D] * 12,
    'butai': [D] * 11,
    'body': sized(109, S, {i: D for i in list(range(25)) + list(range(101, 109))}),
    'effect': [D] * 11,
    'event': [D] * 8,
    'floor': sized(22, S, {0: (430, 370), 20: D, 21: D}),
    'item': [D] * 27,
    'interface': [(240, 270)] * 21,
    'num': [D] * 7,
    'other': [D] * 7,
    'title': [(240, 220), (240, 132), (480, 300)],
}
SOUNDS = {'sound': 32}
# Digit strips: the cell size of ten cells from x 0 (the score of the work details (22) and the
# review (59) cuts 20 x 23 cells of num 6); each cell gets a dark seven-segment digit.
DIGITS = {('num', 6): (20, 23)}
SEGMENTS = (0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F)  # bits: top, clockwise, middle


def lit(x, y, cw, ch):
    """Whether (x, y) lies on a segment of the digit of its cell."""
    d, x = divmod(x, cw)
    x0, x1, y0, y1, m = cw // 5, cw - cw // 5, ch // 7, ch - ch // 7, ch // 2
    across, left, right = x0 <= x < x1, x0 <= x < x0 + 2, x1 - 2 <= x < x1
    segs = (across and y0 <= y < y0 + 2, right and y0 <= y <= m, right and m <= y < y1,
            across and y1 - 2 <= y < y1, left and m <= y < y1, left and y0 <= y <= m, across and m - 1 <= y <= m)
    return d < 10 and any(SEGMENTS[d] >> i & 1 and s for i, s in enumerate(segs))


def chunk(kind, data):
    return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))


def png(w, h, hue, cells=None):
    """A rectangle in one colour that darkens and shifts hue in 8-pixel steps, mostly downwards
    (so regions of one image, such as a control's states or a strip's cells, tell apart); dark 1-pixel border."""
    def rgb(t, v=None):
        r, g, b = [max(0.0, min(1.0, abs(((hue + 0.15 * t) * 6 + k) % 6 - 3) - 1)) for k in (0, 4, 2)]
        return bytes(int(255 * (v or 1 - 0.5 * t) * (0.5 + 0.5 * c)) for c in (r, g, b))
    edge = rgb(0, 0.3)
    wx = 1 if h <= 16 else 0.25  # a 16-pixel strip of cells changes along x only
    inner = [edge + b''.join(rgb(wx * bx * 8 / w + (1 - wx) * by * 8 / h) * 8
                             for bx in range(w // 8 + 1))[3:3 * (w - 1)] + edge
             for by in range(h // 8 + 1)]
    rows = [b'\0' + (edge * w if y in (0, h - 1) else inner[y // 8]) for y in range(h)]
    if cells:
        rows = [r[:1] + b''.join(edge if lit(x, y, *cells) else r[1 + 3 * x:4 + 3 * x] for x in range(w))
                for y, r in enumerate(rows)]
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b''))


def wav(samples=800, rate=8000):
    """0.1 s of 8-bit mono silence."""
    return (b'RIFF' + struct.pack('<I', 36 + samples) + b'WAVEfmt '
            + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8)
            + b'data' + struct.pack('<I', samples) + b'\x80' * samples)


def pack(entries):
    return struct.pack('>i', len(entries)) + b''.join(
        struct.pack('>bi', kind, len(data)) + data for kind, data in entries)


def main():
    out = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets')
    os.makedirs(out, exist_ok=True)
    k = 0
    for name, sizes in IMAGES.items():
        entries = []
        for i, (w, h) in enumerate(sizes):
            entries.append((0, png(w, h, k * 0.618034 % 1, DIGITS.get((name, i)))))
            k += 1
        with open(os.path.join(out, name + '.dat'), 'wb') as f:
            f.write(pack(entries))
    for name, n in SOUNDS.items():
        with open(os.path.join(out, name + '.dat'), 'wb') as f:
            f.write(pack([(1, wav())] * n))


if __name__ == '__main__':
    main()
