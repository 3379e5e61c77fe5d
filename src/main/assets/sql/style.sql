-- style.db: the app's Style.db (stylemdl._sqlstyle), copied by general._makebasicfiles.
--
-- general._makebasicfiles copies this file again, and deletes conoptions pcno = 1 and LogOns
-- Brnc = 100 right after the copy, whenever the app's version date is newer than VerInfo.inf
-- (so on the first run) or the Style.db on the device is under 100000 bytes. The 32768-byte
-- pages keep this file (four pages) over that size, so a sound Style.db is not replaced on every
-- start; make.sh checks the size.
--
-- Only the tables that hold seed rows, created exactly as stylemdl._initialstyledb creates them
-- (with the columns it adds to conoptions), so its CREATE IF NOT EXISTS and ALTERs change nothing.
-- stylemdl creates style and LogOns, activityelements creates ActBackUp, sqlplus creates Actions2,
-- each before any read.
PRAGMA page_size = 32768;

-- Connection to the office server, row pcno = 1 (general._remothost, _remoteport, _remotpc,
-- _brnchashtag). connectmethod 1 joins ip.ip2.ip3.ip4; dns and globip must be '' (not NULL), the
-- code calls equals("") on them. 5003 is the code's default port.
CREATE TABLE conoptions (pcno number null, pcnm varchar null, ip varchar null, port varchar null,
  ip2 varchar null, ip3 varchar null, ip4 varchar null, Trans varchar null, ErrorDisc varchar null,
  Brnc varchar null, YR varchar null, Usr varchar null, PD varchar null, network varchar null,
  active number null, dns number null, globip number null);
INSERT INTO conoptions (pcno, pcnm, ip, port, ip2, ip3, ip4, Trans, ErrorDisc, Brnc, YR, Usr, PD,
  network, active, dns, globip)
  VALUES (1, '127.0.0.1', '127', '5003', '0', '0', '1', '0', '', '1', '2015', '1', '1',
  '', 1, '', '');

-- Settings read with general._getoption; the values are the code's own defaults.
CREATE TABLE Options3 (OPTN varchar null, VLU varchar null, USR varchar null);
INSERT INTO Options3 (OPTN, VLU) VALUES ('connectmethod', '1');
INSERT INTO Options3 (OPTN, VLU) VALUES ('sendspeed', '150');
INSERT INTO Options3 (OPTN, VLU) VALUES ('Rcvspeed', '150');
INSERT INTO Options3 (OPTN, VLU) VALUES ('ShowDropDown', 'False');

-- Screen settings, row Nom = 1 (general._testoption): TextSz 100 = text at the normal size.
CREATE TABLE OptionsAndroid (ErrorDisc varchar null, Trans number null default 0,
  TextSz number null, Nom number null);
INSERT INTO OptionsAndroid (ErrorDisc, Trans, TextSz, Nom) VALUES ('', 0, 100, 1);
