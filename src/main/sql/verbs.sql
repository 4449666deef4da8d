-- The bundled database: build-resources.sh makes verbs30.db from this file with sqlite3 and cuts
-- it into the raw resources verb_aa ... verb_an. Types A to P are the CONJ_TYPE_* values of
-- Constants; participles (O) and imperatives (P) have no pronoun.
CREATE TABLE verb (_id INTEGER PRIMARY KEY, german TEXT, simplified_german TEXT, english TEXT, french TEXT,
    spanish TEXT, dutch TEXT, italian TEXT, portuguese TEXT, turkish TEXT, voice_available INTEGER DEFAULT 0);
CREATE TABLE pronoun (_id INTEGER PRIMARY KEY, pronoun TEXT);
CREATE TABLE conjugation (_id INTEGER PRIMARY KEY, verbid INTEGER, pronounid INTEGER, type TEXT, verb TEXT,
    voice_file TEXT);
-- Serves "verbid = ? ORDER BY type" and keeps the pronoun order within a tense.
CREATE INDEX conjugation_verbid_type ON conjugation (verbid, type);
CREATE TABLE favourite (_id INTEGER PRIMARY KEY, verbid INTEGER);
CREATE TABLE history (_id INTEGER PRIMARY KEY, verbid INTEGER, timestamp INTEGER);
-- A section's letter and the position of its first verb in the list sorted by simplified_german.
CREATE TABLE verb_section_indexes (_id INTEGER PRIMARY KEY, section TEXT, position INTEGER);
INSERT INTO pronoun VALUES (1, 'ich'), (2, 'du'), (3, 'er/sie/es'), (4, 'wir'), (5, 'ihr'), (6, 'sie/Sie');
INSERT INTO verb VALUES
    (1, 'gehen', 'gehen', 'to go', 'aller', 'ir', 'gaan', 'andare', 'ir', 'gitmek', 0),
    (2, 'machen', 'machen', 'to make', 'faire', 'hacer', 'maken', 'fare', 'fazer', 'yapmak', 0),
    (3, 'hören', 'horen', 'to hear', 'entendre', 'oír', 'horen', 'sentire', 'ouvir', 'duymak', 0);
INSERT INTO verb_section_indexes VALUES (1, 'G', 0), (2, 'H', 1), (3, 'M', 2);

-- gehen
INSERT INTO conjugation (verbid, pronounid, type, verb) VALUES
    (1, 1, 'A', 'gehe'), (1, 2, 'A', 'gehst'), (1, 3, 'A', 'geht'), (1, 4, 'A', 'gehen'), (1, 5, 'A', 'geht'), (1, 6, 'A', 'gehen'),
    (1, 1, 'B', 'ging'), (1, 2, 'B', 'gingst'), (1, 3, 'B', 'ging'), (1, 4, 'B', 'gingen'), (1, 5, 'B', 'gingt'), (1, 6, 'B', 'gingen'),
    (1, 1, 'C', 'werde gehen'), (1, 2, 'C', 'wirst gehen'), (1, 3, 'C', 'wird gehen'), (1, 4, 'C', 'werden gehen'), (1, 5, 'C', 'werdet gehen'), (1, 6, 'C', 'werden gehen'),
    (1, 1, 'D', 'bin gegangen'), (1, 2, 'D', 'bist gegangen'), (1, 3, 'D', 'ist gegangen'), (1, 4, 'D', 'sind gegangen'), (1, 5, 'D', 'seid gegangen'), (1, 6, 'D', 'sind gegangen'),
    (1, 1, 'E', 'war gegangen'), (1, 2, 'E', 'warst gegangen'), (1, 3, 'E', 'war gegangen'), (1, 4, 'E', 'waren gegangen'), (1, 5, 'E', 'wart gegangen'), (1, 6, 'E', 'waren gegangen'),
    (1, 1, 'F', 'werde gegangen sein'), (1, 2, 'F', 'wirst gegangen sein'), (1, 3, 'F', 'wird gegangen sein'), (1, 4, 'F', 'werden gegangen sein'), (1, 5, 'F', 'werdet gegangen sein'), (1, 6, 'F', 'werden gegangen sein'),
    (1, 1, 'G', 'gehe'), (1, 2, 'G', 'gehest'), (1, 3, 'G', 'gehe'), (1, 4, 'G', 'gehen'), (1, 5, 'G', 'gehet'), (1, 6, 'G', 'gehen'),
    (1, 1, 'H', 'sei gegangen'), (1, 2, 'H', 'seiest gegangen'), (1, 3, 'H', 'sei gegangen'), (1, 4, 'H', 'seien gegangen'), (1, 5, 'H', 'seiet gegangen'), (1, 6, 'H', 'seien gegangen'),
    (1, 1, 'I', 'werde gehen'), (1, 2, 'I', 'werdest gehen'), (1, 3, 'I', 'werde gehen'), (1, 4, 'I', 'werden gehen'), (1, 5, 'I', 'werdet gehen'), (1, 6, 'I', 'werden gehen'),
    (1, 1, 'J', 'ginge'), (1, 2, 'J', 'gingest'), (1, 3, 'J', 'ginge'), (1, 4, 'J', 'gingen'), (1, 5, 'J', 'ginget'), (1, 6, 'J', 'gingen'),
    (1, 1, 'K', 'wäre gegangen'), (1, 2, 'K', 'wärest gegangen'), (1, 3, 'K', 'wäre gegangen'), (1, 4, 'K', 'wären gegangen'), (1, 5, 'K', 'wäret gegangen'), (1, 6, 'K', 'wären gegangen'),
    (1, 1, 'L', 'würde gehen'), (1, 2, 'L', 'würdest gehen'), (1, 3, 'L', 'würde gehen'), (1, 4, 'L', 'würden gehen'), (1, 5, 'L', 'würdet gehen'), (1, 6, 'L', 'würden gehen'),
    (1, 1, 'M', 'werde gegangen sein'), (1, 2, 'M', 'werdest gegangen sein'), (1, 3, 'M', 'werde gegangen sein'), (1, 4, 'M', 'werden gegangen sein'), (1, 5, 'M', 'werdet gegangen sein'), (1, 6, 'M', 'werden gegangen sein'),
    (1, 1, 'N', 'würde gegangen sein'), (1, 2, 'N', 'würdest gegangen sein'), (1, 3, 'N', 'würde gegangen sein'), (1, 4, 'N', 'würden gegangen sein'), (1, 5, 'N', 'würdet gegangen sein'), (1, 6, 'N', 'würden gegangen sein'),
    (1, NULL, 'O', 'gehend'), (1, NULL, 'O', 'gegangen'),
    (1, NULL, 'P', 'geh!'), (1, NULL, 'P', 'geht!'), (1, NULL, 'P', 'gehen wir!'), (1, NULL, 'P', 'gehen Sie!');

-- machen
INSERT INTO conjugation (verbid, pronounid, type, verb) VALUES
    (2, 1, 'A', 'mache'), (2, 2, 'A', 'machst'), (2, 3, 'A', 'macht'), (2, 4, 'A', 'machen'), (2, 5, 'A', 'macht'), (2, 6, 'A', 'machen'),
    (2, 1, 'B', 'machte'), (2, 2, 'B', 'machtest'), (2, 3, 'B', 'machte'), (2, 4, 'B', 'machten'), (2, 5, 'B', 'machtet'), (2, 6, 'B', 'machten'),
    (2, 1, 'C', 'werde machen'), (2, 2, 'C', 'wirst machen'), (2, 3, 'C', 'wird machen'), (2, 4, 'C', 'werden machen'), (2, 5, 'C', 'werdet machen'), (2, 6, 'C', 'werden machen'),
    (2, 1, 'D', 'habe gemacht'), (2, 2, 'D', 'hast gemacht'), (2, 3, 'D', 'hat gemacht'), (2, 4, 'D', 'haben gemacht'), (2, 5, 'D', 'habt gemacht'), (2, 6, 'D', 'haben gemacht'),
    (2, 1, 'E', 'hatte gemacht'), (2, 2, 'E', 'hattest gemacht'), (2, 3, 'E', 'hatte gemacht'), (2, 4, 'E', 'hatten gemacht'), (2, 5, 'E', 'hattet gemacht'), (2, 6, 'E', 'hatten gemacht'),
    (2, 1, 'F', 'werde gemacht haben'), (2, 2, 'F', 'wirst gemacht haben'), (2, 3, 'F', 'wird gemacht haben'), (2, 4, 'F', 'werden gemacht haben'), (2, 5, 'F', 'werdet gemacht haben'), (2, 6, 'F', 'werden gemacht haben'),
    (2, 1, 'G', 'mache'), (2, 2, 'G', 'machest'), (2, 3, 'G', 'mache'), (2, 4, 'G', 'machen'), (2, 5, 'G', 'machet'), (2, 6, 'G', 'machen'),
    (2, 1, 'H', 'habe gemacht'), (2, 2, 'H', 'habest gemacht'), (2, 3, 'H', 'habe gemacht'), (2, 4, 'H', 'haben gemacht'), (2, 5, 'H', 'habet gemacht'), (2, 6, 'H', 'haben gemacht'),
    (2, 1, 'I', 'werde machen'), (2, 2, 'I', 'werdest machen'), (2, 3, 'I', 'werde machen'), (2, 4, 'I', 'werden machen'), (2, 5, 'I', 'werdet machen'), (2, 6, 'I', 'werden machen'),
    (2, 1, 'J', 'machte'), (2, 2, 'J', 'machtest'), (2, 3, 'J', 'machte'), (2, 4, 'J', 'machten'), (2, 5, 'J', 'machtet'), (2, 6, 'J', 'machten'),
    (2, 1, 'K', 'hätte gemacht'), (2, 2, 'K', 'hättest gemacht'), (2, 3, 'K', 'hätte gemacht'), (2, 4, 'K', 'hätten gemacht'), (2, 5, 'K', 'hättet gemacht'), (2, 6, 'K', 'hätten gemacht'),
    (2, 1, 'L', 'würde machen'), (2, 2, 'L', 'würdest machen'), (2, 3, 'L', 'würde machen'), (2, 4, 'L', 'würden machen'), (2, 5, 'L', 'würdet machen'), (2, 6, 'L', 'würden machen'),
    (2, 1, 'M', 'werde gemacht haben'), (2, 2, 'M', 'werdest gemacht haben'), (2, 3, 'M', 'werde gemacht haben'), (2, 4, 'M', 'werden gemacht haben'), (2, 5, 'M', 'werdet gemacht haben'), (2, 6, 'M', 'werden gemacht haben'),
    (2, 1, 'N', 'würde gemacht haben'), (2, 2, 'N', 'würdest gemacht haben'), (2, 3, 'N', 'würde gemacht haben'), (2, 4, 'N', 'würden gemacht haben'), (2, 5, 'N', 'würdet gemacht haben'), (2, 6, 'N', 'würden gemacht haben'),
    (2, NULL, 'O', 'machend'), (2, NULL, 'O', 'gemacht'),
    (2, NULL, 'P', 'mach!'), (2, NULL, 'P', 'macht!'), (2, NULL, 'P', 'machen wir!'), (2, NULL, 'P', 'machen Sie!');

-- hören
INSERT INTO conjugation (verbid, pronounid, type, verb) VALUES
    (3, 1, 'A', 'höre'), (3, 2, 'A', 'hörst'), (3, 3, 'A', 'hört'), (3, 4, 'A', 'hören'), (3, 5, 'A', 'hört'), (3, 6, 'A', 'hören'),
    (3, 1, 'B', 'hörte'), (3, 2, 'B', 'hörtest'), (3, 3, 'B', 'hörte'), (3, 4, 'B', 'hörten'), (3, 5, 'B', 'hörtet'), (3, 6, 'B', 'hörten'),
    (3, 1, 'C', 'werde hören'), (3, 2, 'C', 'wirst hören'), (3, 3, 'C', 'wird hören'), (3, 4, 'C', 'werden hören'), (3, 5, 'C', 'werdet hören'), (3, 6, 'C', 'werden hören'),
    (3, 1, 'D', 'habe gehört'), (3, 2, 'D', 'hast gehört'), (3, 3, 'D', 'hat gehört'), (3, 4, 'D', 'haben gehört'), (3, 5, 'D', 'habt gehört'), (3, 6, 'D', 'haben gehört'),
    (3, 1, 'E', 'hatte gehört'), (3, 2, 'E', 'hattest gehört'), (3, 3, 'E', 'hatte gehört'), (3, 4, 'E', 'hatten gehört'), (3, 5, 'E', 'hattet gehört'), (3, 6, 'E', 'hatten gehört'),
    (3, 1, 'F', 'werde gehört haben'), (3, 2, 'F', 'wirst gehört haben'), (3, 3, 'F', 'wird gehört haben'), (3, 4, 'F', 'werden gehört haben'), (3, 5, 'F', 'werdet gehört haben'), (3, 6, 'F', 'werden gehört haben'),
    (3, 1, 'G', 'höre'), (3, 2, 'G', 'hörest'), (3, 3, 'G', 'höre'), (3, 4, 'G', 'hören'), (3, 5, 'G', 'höret'), (3, 6, 'G', 'hören'),
    (3, 1, 'H', 'habe gehört'), (3, 2, 'H', 'habest gehört'), (3, 3, 'H', 'habe gehört'), (3, 4, 'H', 'haben gehört'), (3, 5, 'H', 'habet gehört'), (3, 6, 'H', 'haben gehört'),
    (3, 1, 'I', 'werde hören'), (3, 2, 'I', 'werdest hören'), (3, 3, 'I', 'werde hören'), (3, 4, 'I', 'werden hören'), (3, 5, 'I', 'werdet hören'), (3, 6, 'I', 'werden hören'),
    (3, 1, 'J', 'hörte'), (3, 2, 'J', 'hörtest'), (3, 3, 'J', 'hörte'), (3, 4, 'J', 'hörten'), (3, 5, 'J', 'hörtet'), (3, 6, 'J', 'hörten'),
    (3, 1, 'K', 'hätte gehört'), (3, 2, 'K', 'hättest gehört'), (3, 3, 'K', 'hätte gehört'), (3, 4, 'K', 'hätten gehört'), (3, 5, 'K', 'hättet gehört'), (3, 6, 'K', 'hätten gehört'),
    (3, 1, 'L', 'würde hören'), (3, 2, 'L', 'würdest hören'), (3, 3, 'L', 'würde hören'), (3, 4, 'L', 'würden hören'), (3, 5, 'L', 'würdet hören'), (3, 6, 'L', 'würden hören'),
    (3, 1, 'M', 'werde gehört haben'), (3, 2, 'M', 'werdest gehört haben'), (3, 3, 'M', 'werde gehört haben'), (3, 4, 'M', 'werden gehört haben'), (3, 5, 'M', 'werdet gehört haben'), (3, 6, 'M', 'werden gehört haben'),
    (3, 1, 'N', 'würde gehört haben'), (3, 2, 'N', 'würdest gehört haben'), (3, 3, 'N', 'würde gehört haben'), (3, 4, 'N', 'würden gehört haben'), (3, 5, 'N', 'würdet gehört haben'), (3, 6, 'N', 'würden gehört haben'),
    (3, NULL, 'O', 'hörend'), (3, NULL, 'O', 'gehört'),
    (3, NULL, 'P', 'hör!'), (3, NULL, 'P', 'hört!'), (3, NULL, 'P', 'hören wir!'), (3, NULL, 'P', 'hören Sie!');
